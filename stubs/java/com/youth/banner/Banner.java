// Stand-in for com.youth.banner.Banner (youth banner 1.x), which no registry here serves: an image
// carousel, a FrameLayout holding one ImageView. start() shows the first image of the list
// through the ImageLoader and, with autoplay on, moves to the next image every delay, round the
// list.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView imageView;
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private Transformer transformer = Transformer.Default;
    private int bannerStyle;
    private int indicatorGravity;
    private boolean autoPlay;
    private int delayTime;
    private int position;
    private boolean started;

    private final Runnable nextImage = new Runnable() {
        @Override
        public void run() {
            position = (position + 1) % images.size();
            showImage();
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Banner style (the app passes 1, a circle indicator); kept, no indicator is drawn. */
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    /** Indicator gravity (the app passes 6, centre); kept, no indicator is drawn. */
    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    /** Autoplay on or off. */
    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Milliseconds each image stays before the next. */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** The images; each item goes to the ImageLoader as it is. */
    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setBannerAnimation(Transformer transformer) {
        this.transformer = transformer;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Start: shows the first image, then switches every delay when autoplay is on. */
    public void start() {
        started = true;
        position = 0;
        removeCallbacks(nextImage);
        if (!images.isEmpty()) {
            showImage();
            if (autoPlay) {
                postDelayed(nextImage, delayTime);
            }
        }
    }

    private void showImage() {
        imageLoader.displayImage(getContext(), images.get(position), imageView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A list header is detached and attached again as it scrolls; switching resumes here.
        removeCallbacks(nextImage);
        if (started && autoPlay && !images.isEmpty()) {
            postDelayed(nextImage, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextImage);
        super.onDetachedFromWindow();
    }
}
