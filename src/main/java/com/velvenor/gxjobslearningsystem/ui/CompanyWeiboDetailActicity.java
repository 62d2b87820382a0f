package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseVolleyActivity;
import com.velvenor.gxjobslearningsystem.entity.CompanyForumTopic;

/**
 * One company weibo post as the list hands it over (under EXTRA_VALUE): title, author (job
 * number), date and the whole text.
 */
public class CompanyWeiboDetailActicity extends BaseVolleyActivity {
    /**
     * Key of the CompanyForumTopic.actualObject extra; ui/PersonHomeMycommentFragment writes this
     * string literally.
     */
    public static final String EXTRA_VALUE = "com.velvenor.joblearningsystem.ui.AgriculturalForumDetailFragment.EXTRA_VALUE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_weibo_detail);
        setTitle(R.string.weibo_detail_title);

        CompanyForumTopic.actualObject post = (CompanyForumTopic.actualObject) getIntent().getSerializableExtra(EXTRA_VALUE);
        if (post == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_weiboDetailTitle)).setText(post.getTitle());
        ((TextView) findViewById(R.id.tv_weiboDetailAuthor)).setText(post.getJobNo());
        ((TextView) findViewById(R.id.tv_weiboDetailDate)).setText(post.getRegDate());
        ((TextView) findViewById(R.id.tv_weiboDetailContent)).setText(post.getContent());
    }
}
