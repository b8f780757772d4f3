/*
 * Adapts Glide to the UnicornImageLoader interface. Images load asynchronously as bitmaps, and
 * results or failures are passed to the caller's listener. Synchronous loading returns null for
 * every request, so only loadImage delivers images.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 客服图片加载
 */

public class GlideImageLoader implements UnicornImageLoader {

    private Context context;

    public GlideImageLoader(Context context) {
        // The application context is kept so the loader does not hold on to an Activity that was
        // passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    @Nullable
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String uri, final int width, final int height, final ImageLoaderListener listener) {
        int reqWidth = width;
        int reqHeight = height;
        if (width <= 0 || height <= 0) {
            // A missing or non-positive size switches both dimensions to Integer.MIN_VALUE, which
            // Glide's SimpleTarget takes as a request for the image's original size.
            reqWidth = Integer.MIN_VALUE;
            reqHeight = Integer.MIN_VALUE;
        }

        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(reqWidth, reqHeight) {

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                if (listener != null) {
                    listener.onLoadComplete(bitmap);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    if (e == null) {
                        // The listener always receives a non-null exception, even when Glide
                        // reports a failure without one.
                        e = new Exception("unkown exception");
                    }
                    listener.onLoadFailed(e);
                }
            }
        };

        Glide.with(context).load(uri).asBitmap().into(target);
    }
}
