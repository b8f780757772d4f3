/*
 * Builds a styled prompt dialog from a Builder's settings and wraps the resulting android Dialog
 * behind DialogInterface. The Builder collects text, resource ids, listeners and flags, and
 * build() passes it to the private constructor. The constructor inflates the layout, sizes and
 * positions the window, fills the title and message, and shows each action button only when its
 * text is non-empty. Zero or null settings mean unset and leave the theme or layout defaults in
 * place. Button click handlers read the Builder when clicked, so the Builder stays referenced by
 * the dialog for its lifetime.
 */
package com.kx.taojin.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;

public class PromptDialog implements DialogInterface {
    /**
     * Created once in the constructor; cancel, dismiss and show all delegate to it.
     */
    private Dialog dialog;

    /**
     * Shorthand for new Builder(context); a chained call ends with build().
     */
    public static Builder builder(Context context) {
        return new Builder(context);
    }

    private PromptDialog(final Builder builder) {
        // A theme of 0 means none was chosen, so the base dialog theme is used instead.
        dialog = new Dialog(builder.context, builder.theme == 0 ? R.style.BaseDialogTheme : builder.theme);
        dialog.setContentView(R.layout.dialog_prompt_layout);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        // Width and height are set on the window's attribute object and are in pixels.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        if (builder.width > 0) {
            layoutParams.width = builder.width;
        } else {
            // Without an explicit width the dialog takes 80% of the screen width, truncated: a
            // 1080 px wide screen gives (int)(1080 * 0.8f) = 864.
            layoutParams.width = (int) (ClickUtils.getScreenWidth(builder.context) * 0.8f);
        }
        // Height is only overridden when positive; otherwise the window keeps the height from the
        // theme and layout.
        if (builder.height > 0) {
            layoutParams.height = builder.height;
        }
        if (builder.windowAnimations != 0) {
            dialog.getWindow().setWindowAnimations(builder.windowAnimations);
        }
        // dimAmount starts at -1 in the Builder, so the window's own dim is kept unless a value of
        // 0 or more was set.
        if (builder.dimAmount >= 0) {
            dialog.getWindow().setDimAmount(builder.dimAmount);
        }
        // Gravity 0 is treated as unset and falls back to CENTER.
        if (builder.gravity != 0) {
            dialog.getWindow().setGravity(builder.gravity);
        } else {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        LinearLayout titleLy = (LinearLayout) dialog.findViewById(R.id.title_ly);
        // hideTitle removes the whole title row with GONE, so it takes no space instead of leaving
        // an empty gap.
        titleLy.setVisibility(builder.hideTitle ? View.GONE : View.VISIBLE);

        TextView titleTv = (TextView) dialog.findViewById(R.id.tv_prompt_title);
        titleTv.setText(builder.title);
        // Resource ids of 0 mean no style was given, so the layout's colour and size stay.
        if (builder.titleColorRes != 0) {
            ColorStateList colorStateList = builder.getContext().getResources().getColorStateList(builder.titleColorRes);
            titleTv.setTextColor(colorStateList);
        }
        if (builder.titleSizeRes != 0) {
            // The dimension is resolved to whole pixels and applied with COMPLEX_UNIT_PX so it is
            // not scaled a second time.
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.getContext().getResources().getDimensionPixelSize(builder.titleSizeRes));
        }

        TextView messageTv = (TextView) dialog.findViewById(R.id.tv_prompt_message);
        messageTv.setText(builder.message);
        if (builder.messageColorRes != 0) {
            ColorStateList colorStateList = builder.getContext().getResources().getColorStateList(builder.messageColorRes);
            messageTv.setTextColor(colorStateList);
        }
        if (builder.messageSizeRes != 0) {
            messageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.getContext().getResources().getDimensionPixelSize(builder.messageSizeRes));
        }

        Button positiveBtn = (Button) dialog.findViewById(R.id.btn_positive);
        // A button is made visible and wired only when its text is non-empty; with null or an
        // empty text it keeps whatever visibility the layout declares and gets no listener.
        if (!TextUtils.isEmpty(builder.positiveText)) {
            positiveBtn.setVisibility(View.VISIBLE);
            positiveBtn.setText(builder.positiveText);
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listener and dismissOnClick are read from the Builder at click time: the
                    // listener runs first with the wrapped Dialog and BUTTON_POSITIVE, then the
                    // dialog closes only if dismissOnClick is true.
                    if (builder.positiveListener != null) {
                        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    if (builder.dismissOnClick) {
                        dialog.dismiss();
                    }
                }
            });
            if (builder.positiveSizeRes != 0) {
                positiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.getContext().getResources().getDimensionPixelSize(builder.positiveSizeRes));
            }
            if (builder.positiveColorRes != 0) {
                ColorStateList colorStateList = builder.getContext().getResources().getColorStateList(builder.positiveColorRes);
                positiveBtn.setTextColor(colorStateList);
            }
            if (builder.positiveBgRes != 0) {
                positiveBtn.setBackgroundResource(builder.positiveBgRes);
            }
        }

        Button neutralBtn = (Button) dialog.findViewById(R.id.btn_neutral);
        // Same rules as the positive button, reporting BUTTON_NEUTRAL to its listener.
        if (!TextUtils.isEmpty(builder.neutralText)) {
            neutralBtn.setVisibility(View.VISIBLE);
            neutralBtn.setText(builder.neutralText);
            neutralBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.neutralListener != null) {
                        builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                    if (builder.dismissOnClick) {
                        dialog.dismiss();
                    }
                }
            });
            if (builder.neutralSizeRes != 0) {
                neutralBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.getContext().getResources().getDimensionPixelSize(builder.neutralSizeRes));
            }
            if (builder.neutralColorRes != 0) {
                ColorStateList colorStateList = builder.getContext().getResources().getColorStateList(builder.neutralColorRes);
                neutralBtn.setTextColor(colorStateList);
            }
            if (builder.neutralBgRes != 0) {
                neutralBtn.setBackgroundResource(builder.neutralBgRes);
            }
        }

        Button negativeBtn = (Button) dialog.findViewById(R.id.btn_negative);
        // Same rules again for the negative button, reporting BUTTON_NEGATIVE.
        if (!TextUtils.isEmpty(builder.negativeText)) {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(builder.negativeText);
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.negativeListener != null) {
                        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    if (builder.dismissOnClick) {
                        dialog.dismiss();
                    }
                }
            });
            if (builder.negativeSizeRes != 0) {
                negativeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.getContext().getResources().getDimensionPixelSize(builder.negativeSizeRes));
            }
            if (builder.negativeColorRes != 0) {
                ColorStateList colorStateList = builder.getContext().getResources().getColorStateList(builder.negativeColorRes);
                negativeBtn.setTextColor(colorStateList);
            }
            if (builder.negativeBgRes != 0) {
                negativeBtn.setBackgroundResource(builder.negativeBgRes);
            }
        }

        // Each lifecycle listener is attached only when non-null; a cancel on a Dialog is followed
        // by a dismiss, so both listeners can run for one close.
        if (builder.cancelListener != null) {
            dialog.setOnCancelListener(builder.cancelListener);
        }
        if (builder.dismissListener != null) {
            dialog.setOnDismissListener(builder.dismissListener);
        }
        if (builder.showListener != null) {
            dialog.setOnShowListener(builder.showListener);
        }

        LinearLayout container = (LinearLayout) dialog.findViewById(R.id.ly_action_btn_container);
        // orientation defaults to 0, which is LinearLayout.HORIZONTAL, laying the buttons side by
        // side.
        container.setOrientation(builder.orientation);
        // The divider drawable is drawn only between buttons (SHOW_DIVIDER_MIDDLE), not before the
        // first or after the last.
        if (builder.dividerDrawableRes != 0) {
            container.setDividerDrawable(builder.getContext().getResources().getDrawable(builder.dividerDrawableRes));
            container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
    }

    /**
     * Exposes the wrapped Dialog for settings the Builder does not cover.
     */
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void cancel() {
        getDialog().cancel();
    }

    @Override
    public void dismiss() {
        getDialog().dismiss();
    }

    /**
     * Not part of DialogInterface; shows the wrapped Dialog, which is kept, so it can be shown
     * again after a dismiss.
     */
    public void show() {
        getDialog().show();
    }

    /**
     * Mutable settings holder; each build() creates a new Dialog from the current values, and that
     * dialog keeps reading its button listeners and dismissOnClick from this same Builder, so
     * later changes here affect it.
     */
    public static final class Builder {
        private final Context context;
        private int theme;
        private int width;
        private int height;
        /**
         * Negative sentinel meaning the window's dim amount is left unchanged.
         */
        private float dimAmount = -1f;
        private CharSequence title;
        @ColorRes
        private int titleColorRes;
        @DimenRes
        private int titleSizeRes;
        private CharSequence message;
        @ColorRes
        private int messageColorRes;
        @DimenRes
        private int messageSizeRes;
        private CharSequence positiveText;
        private OnClickListener positiveListener;
        @DimenRes
        private int positiveSizeRes;
        @ColorRes
        private int positiveColorRes;
        @DrawableRes
        private int positiveBgRes;
        private CharSequence neutralText;
        private OnClickListener neutralListener;
        @DimenRes
        private int neutralSizeRes;
        @ColorRes
        private int neutralColorRes;
        @DrawableRes
        private int neutralBgRes;
        private CharSequence negativeText;
        private OnClickListener negativeListener;
        @DimenRes
        private int negativeSizeRes;
        @ColorRes
        private int negativeColorRes;
        @DrawableRes
        private int negativeBgRes;
        private OnCancelListener cancelListener;
        private OnDismissListener dismissListener;
        private OnShowListener showListener;
        private int windowAnimations;
        private int gravity;
        private int orientation;
        private int dividerDrawableRes;
        private boolean hideTitle;
        /**
         * Defaults to false, so button clicks leave the dialog open unless this is enabled or the
         * listener dismisses it.
         */
        private boolean dismissOnClick;
        /**
         * cancelable and canceledOnTouchOutside default to false, so unless set the back key and
         * outside taps do not close the dialog.
         */
        private boolean cancelable;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Replaces any title from setTitle as well as setting its colour and text size.
         */
        public Builder setTitleStyle(CharSequence title, @ColorRes int color, @DimenRes int size) {
            this.title = title;
            this.titleColorRes = color;
            this.titleSizeRes = size;
            return this;
        }

        public Builder setMessageStyle(CharSequence message, @ColorRes int color, @DimenRes int size) {
            this.message = message;
            this.messageColorRes = color;
            this.messageSizeRes = size;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Passing 0 for any argument leaves that part of the button's style as the layout defines
         * it.
         */
        public Builder setPositiveStyle(@DimenRes int size, @ColorRes int color, @DrawableRes int resId) {
            this.positiveSizeRes = size;
            this.positiveColorRes = color;
            this.positiveBgRes = resId;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeStyle(@DimenRes int size, @ColorRes int color, @DrawableRes int resId) {
            this.negativeSizeRes = size;
            this.negativeColorRes = color;
            this.negativeBgRes = resId;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setHideTitle(boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Every call makes a separate PromptDialog; it is not shown until show() is called.
         */
        public PromptDialog build() {
            return new PromptDialog(this);
        }
    }
}
