/*
 * Wraps PopupWindow as a dialog set up through a Builder, whose fields the private constructor
 * copies once into the window's settings. Showing goes through the overridden showAtLocation or
 * showAsDropDown. Each calls the platform method first; then, when dimming is on and the popup is
 * showing, it lowers the alpha of the host activity's window and remembers that activity. The
 * overridden dismiss restores alpha on the remembered activity and forgets it, so each dim is
 * undone at most once.
 */
package com.kx.taojin.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow used as a dialog: built by {@link Builder}, shown over an activity's window, at
 * its bottom edge when the popup is as wide as the window and centred otherwise. When the
 * background dim is on, the activity window's alpha drops while the popup shows and returns to 1
 * on every dismissal, including a tap outside or the back key.
 */
public class PopupDialog extends PopupWindow {

    /**
     * Window alpha while dimmed: the activity stays at 70% opacity behind the popup.
     */
    private static final float DIM_ALPHA = 0.7f;

    /**
     * The Builder's context, used as a fallback to find the activity to dim when the anchor view's
     * context does not unwrap to one.
     */
    private final Context context;
    private boolean dimBackground;
    /**
     * The activity whose window the last show dimmed. It is non-null only between a dimming show
     * and the next dismiss, so dismiss knows which window to restore.
     */
    private Activity dimmedActivity;

    private PopupDialog(Builder builder) {
        // builder.view is null unless setContentView or setView was called. Width and height
        // default to WRAP_CONTENT.
        super(builder.view, builder.width, builder.height, builder.focusable);
        context = builder.context;
        dimBackground = builder.dimBackground;
        // A background drawable lets the window take outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(builder.touchable);
        // Either Builder flag turns outside touches on, so setOutsideTouchable and
        // setDismissOnOutsideTouch have the same effect here.
        setOutsideTouchable(builder.outsideTouchable || builder.dismissOnOutsideTouch);
        setClippingEnabled(builder.clippingEnabled);
        // 0 means no style was chosen, which leaves the platform's default animation in place.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        if (builder.onDismissListener != null) {
            setOnDismissListener(builder.onDismissListener);
        }
    }

    /**
     * Returns this popup itself, for callers that want it typed as a PopupWindow.
     */
    public PopupWindow getPopupWindow() {
        return this;
    }

    /**
     * Shows the popup over the activity's window; an activity that is finishing or destroyed shows
     * nothing.
     */
    public void show(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A MATCH_PARENT width means a full-width sheet, pinned to the bottom. Any other width,
        // WRAP_CONTENT or a pixel size, is centred.
        int gravity = getWidth() == ViewGroup.LayoutParams.MATCH_PARENT ? Gravity.BOTTOM : Gravity.CENTER;
        showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
    }

    /** Shows the popup as a panel along the bottom edge of the activity's window. */
    public void showAsPanel(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Unlike show, the gravity is bottom whatever the width.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The platform call must come first, because dim checks isShowing, which turns true only
        // once the window is up.
        super.showAtLocation(parent, gravity, x, y);
        dim(parent);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        dim(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Null when dimming is off or no activity was found, so nothing is restored. Clearing it
        // makes a repeated dismiss leave the alpha alone.
        if (dimmedActivity != null) {
            setWindowAlpha(dimmedActivity, 1f);
            dimmedActivity = null;
        }
    }

    private void dim(View anchor) {
        // Skips when dimming is off or the popup did not end up visible, so no window is dimmed
        // that dismiss would not restore.
        if (!dimBackground || !isShowing()) {
            return;
        }
        // The anchor's context is tried first, since the anchor belongs to the window being
        // covered. The Builder's context is only the fallback.
        Activity activity = findActivity(anchor.getContext());
        if (activity == null) {
            activity = findActivity(context);
        }
        // With no activity in either context, nothing is dimmed and dimmedActivity keeps its
        // value.
        if (activity != null) {
            dimmedActivity = activity;
            setWindowAlpha(activity, DIM_ALPHA);
        }
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        // Reads, edits and writes back the window's layout params. The setAttributes call is what
        // applies the new alpha.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; Activity is itself a
        // ContextWrapper, so the check sits inside the loop. A null or non-wrapper context ends
        // the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Collects options in fields whose defaults give a non-focusable, touchable, clipping,
     * undimmed WRAP_CONTENT popup. Each create call builds a new PopupDialog from the current
     * fields, so one builder can make several.
     */
    public static class Builder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable;
        private boolean touchable = true;
        private boolean outsideTouchable;
        private boolean dismissOnOutsideTouch;
        private boolean clippingEnabled = true;
        private boolean dimBackground;
        private int animationStyle;
        private PopupWindow.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            this.view = view;
            return this;
        }

        public Builder setView(View view) {
            return setContentView(view);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder size(int width, int height) {
            return setSize(width, height);
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /** The back key reaches only a focusable popup, which it then dismisses. */
        public Builder enableBackPressed(boolean enable) {
            // false leaves focusable as it was rather than clearing it, so it never undoes an
            // earlier setFocusable(true).
            if (enable) {
                focusable = true;
            }
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setDismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder enableOutsideTouchDismiss(boolean dismiss) {
            return setDismissOnOutsideTouch(dismiss);
        }

        public Builder setTouchOutside(boolean dismiss) {
            return setDismissOnOutsideTouch(dismiss);
        }

        public Builder setDismissOnTouch(boolean dismiss) {
            return setDismissOnOutsideTouch(dismiss);
        }

        /**
         * Here cancelable only controls dismissal on an outside touch, the same flag as
         * setDismissOnOutsideTouch. Focus and the back key are untouched.
         */
        public Builder setCancelable(boolean cancelable) {
            return setDismissOnOutsideTouch(cancelable);
        }

        public Builder setClippingEnabled(boolean enabled) {
            this.clippingEnabled = enabled;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder enableBackgroundDim(boolean dim) {
            this.dimBackground = dim;
            return this;
        }

        public Builder enableBackgroundDark(boolean dim) {
            return enableBackgroundDim(dim);
        }

        public Builder setBackgroundDim(boolean dim) {
            return enableBackgroundDim(dim);
        }

        public Builder setDimBackground(boolean dim) {
            return enableBackgroundDim(dim);
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public PopupDialog create() {
            return new PopupDialog(this);
        }

        public PopupDialog build() {
            return create();
        }
    }
}
