package com.velvenor.gxjobslearningsystem.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Puts the banner's images into its ImageView with Glide; an image is whatever Glide loads (a
 * drawable id, a URL, a file).
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
