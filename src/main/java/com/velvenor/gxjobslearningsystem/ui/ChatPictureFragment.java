/*
 * Displays one picture from a URL and closes its activity when the picture is tapped. newInstance
 * stores the URL in the arguments under the same key the activity reads; onCreate reads it back
 * and hides the action bar. onCreateView then loads the URL with Glide, as an animated GIF when
 * isGifFile says so. Both loads keep the source data in Glide's disk cache and show the launcher
 * icon while loading.
 */
package com.velvenor.gxjobslearningsystem.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvenor.gxjobslearningsystem.R;
import com.velvenor.gxjobslearningsystem.base.BaseFragment;
import com.velvenor.gxjobslearningsystem.common.RequestManager;

public class ChatPictureFragment extends BaseFragment {
    private String pictureUrl;
    private ImageLoader imageLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleCustom(R.string.titleActivityChatPicture);
        imageLoader = RequestManager.getImageLoader();
        Bundle args = getArguments();
        // getArguments must be set, as newInstance does; a fragment created without it would fail
        // here.
        pictureUrl = args.getString("com.velvenor.learningsystem.ui.EXTRA_PICTURE");
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().hide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_picture,container,false);
        ImageView ivPicture = (ImageView) view.findViewById(R.id.ivPicture);
        if(isGifFile(pictureUrl)){
            Glide.with(getActivity())
                    .load(pictureUrl)
                    .asGif()
                    .placeholder(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivPicture);
        }else{
            Glide.with(getActivity())
                    .load(pictureUrl)
                    .placeholder(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivPicture);
        }
        ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * Compares the text after the last dot with "gif", ignoring case. For example, "a/b.GIF" gives
     * true and "b.gif?x=1" gives false. An empty string has no dot (index -1), and ".gif" has its
     * dot at index 0, so both give false.
     */
    private static boolean isGifFile(String pictureUrl) {
        int dotIndex = pictureUrl.lastIndexOf('.');
        if(dotIndex > 0 && "gif".toUpperCase().equals(pictureUrl.substring(dotIndex + 1).toUpperCase())) {
            return true;
        }
        return false;
    }

    public static Fragment newInstance(String pictureUrl) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.learningsystem.ui.EXTRA_PICTURE", pictureUrl);
        ChatPictureFragment fragment = new ChatPictureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The home button finishes the activity, and super's result is still returned.
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
