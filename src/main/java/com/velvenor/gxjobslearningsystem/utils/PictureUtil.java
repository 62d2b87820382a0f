package com.velvenor.gxjobslearningsystem.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Pictures from local files or server addresses.
 */
public class PictureUtil {

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Loads a local path or URL into the view with Glide, showing placeholderRes while loading and
     * errorRes on failure. The last argument (0 at every caller) is not used.
     */
    public static void load(String path, ImageView imageView, int placeholderRes, int errorRes, int unused) {
        Glide.with(imageView.getContext()).load(path).placeholder(placeholderRes).error(errorRes).into(imageView);
    }
}
