/*
 * Shows one company weibo post that was handed over as a serialized extra. Everything happens once
 * in onCreate: it fills four text views from the post, then adds one image view per non-empty
 * picture path. Each image is requested through RequestManager's image loader and appears when the
 * loader delivers it. Nothing is fetched for the post itself; the screen shows only what the extra
 * carries.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.common.RequestManager;
import com.velvenor.gxjobslearningsystem.entity.CompanyForumTopic;
import com.velvenor.gxjobslearningsystem.utils.FileUtil;
import com.velvenor.gxjobslearningsystem.utils.MyStringUtil;

/**
 * One company weibo post as the list hands it over (under EXTRA_VALUE): title, author (job
 * number), date, the whole text and its pictures (through showImg.ht).
 */
public class CompanyWeiboDetailActicity extends BaseVolleyActivity {
    /**
     * Key of the CompanyForumTopic.actualObject extra; ui/PersonHomeMycommentFragment writes this
     * string literally.
     */
    public static final String EXTRA_VALUE = "com.velvenor.joblearningsystem.ui.AgriculturalForumDetailFragment.EXTRA_VALUE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity's onCreate must run before setContentView and findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_weibo_detail);
        setTitle(R.string.weibo_detail_title);

        // getSerializableExtra returns null when the extra is missing. An object of another class
        // here would throw ClassCastException at this cast.
        CompanyForumTopic.actualObject post = (CompanyForumTopic.actualObject) getIntent().getSerializableExtra(EXTRA_VALUE);
        // Without a post, the screen keeps its layout and title but shows no content; returning
        // here keeps the getters below from running on null.
        if (post == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_weiboDetailTitle)).setText(post.getTitle());
        ((TextView) findViewById(R.id.tv_weiboDetailAuthor)).setText(post.getJobNo());
        ((TextView) findViewById(R.id.tv_weiboDetailDate)).setText(post.getRegDate());
        ((TextView) findViewById(R.id.tv_weiboDetailContent)).setText(post.getContent());
        LinearLayout pictures = (LinearLayout) findViewById(R.id.ll_weiboDetailPictures);
        // The pictures string is split on commas. For example, "a.jpg,,b.jpg" gives "a.jpg", ""
        // and "b.jpg", and the empty part is skipped below, leaving two images. An empty string
        // splits into one empty part, so no images are added.
        for (String path : MyStringUtil.nullToEmpty(post.getPictures()).split(",")) {
            // Skipping empty parts avoids a blank view and a request for an empty path.
            if (!path.isEmpty()) {
                ImageView picture = new ImageView(this);
                picture.setAdjustViewBounds(true);
                // The image takes the full width with its height wrapped; adjustViewBounds lets
                // that height follow the picture's aspect ratio.
                pictures.addView(picture, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The listener shows img_load_error both while the image loads and if loading
                // fails. The path goes through FileUtil.loadablePath before the request is made.
                RequestManager.getImageLoader().get(FileUtil.loadablePath(path),
                        ImageLoader.getImageListener(picture, R.mipmap.img_load_error, R.mipmap.img_load_error));
            }
        }
    }
}
