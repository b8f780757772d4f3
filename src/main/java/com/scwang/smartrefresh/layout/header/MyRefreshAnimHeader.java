/*
 * The header is a frame at least 60dp high with a centred square image two thirds of that height;
 * at density 2 that is 120px with an 80px image. onPull, onRefresh and onFinish each set the image
 * for their stage. The constructor calls onFinish to show the first loading frame before any pull.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.app.commonlibrary.R;
import com.app.commonlibrary.utils.loading.LoadingFrames;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The app's pull-to-refresh header: while pulled it shows the loading frame for the pulled
 * distance, past the refresh point the release image, and while refreshing the loading image.
 */
public class MyRefreshAnimHeader extends FrameLayout implements RefreshHeader {

    private final ImageView imageView;

    public MyRefreshAnimHeader(Context context) {
        super(context);
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(height * 2 / 3, height * 2 / 3, Gravity.CENTER));
        onFinish();
    }

    @Override
    public FrameLayout getView() {
        return this;
    }

    @Override
    public void onPull(int offset, int threshold) {
        // An offset equal to the threshold already counts as past it and shows the release
        // drawable.
        if (offset < threshold) {
            imageView.setImageBitmap(LoadingFrames.getLoadingFrame(getContext(), threshold, offset));
        } else {
            imageView.setImageResource(LoadingFrames.getRefreshDrawable());
        }
    }

    @Override
    public void onRefresh() {
        imageView.setImageResource(R.drawable.refresh_release_step2);
        Drawable drawable = imageView.getDrawable();
        // Only an animated drawable is started; a plain image is left as it is.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    public void onFinish() {
        // Stops any running animation on the current drawable before the image is replaced.
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        // The frame for offset 0 of threshold 1, which is the start of a pull.
        imageView.setImageBitmap(LoadingFrames.getLoadingFrame(getContext(), 1, 0));
    }
}
