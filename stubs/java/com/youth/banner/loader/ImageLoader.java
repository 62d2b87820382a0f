// Stand-in for com.youth.banner.loader.ImageLoader (youth banner 1.x), which no registry here serves:
// how a Banner puts one of its images into its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows {@code path}, one item of the list given to the banner, in {@code imageView}. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
