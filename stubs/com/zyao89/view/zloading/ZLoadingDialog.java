// Stand-in for ZLoading (com.zyao89.view.zloading, not served): a dialog with a turning loading
// figure in the given colour and a hint line under it.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ZLoadingDialog {

    private final Context context;
    private Z_TYPE type = Z_TYPE.DOUBLE_CIRCLE;
    private int color = 0xFF000000;
    private boolean cancelOnTouchOutside = true;
    private String hintText;
    private Dialog dialog;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        this.type = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        this.color = color;
        return this;
    }

    public ZLoadingDialog setCanceledOnTouchOutside(boolean cancel) {
        cancelOnTouchOutside = cancel;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hintText = text;
        return this;
    }

    public Dialog show() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        int size = (int) (48 * density);
        // This stub always draws the double circle, because the type set through setLoadingBuilder
        // is stored but never read, whereas ZLoading draws whichever figure type was chosen. The
        // hint also takes the loading colour, where ZLoading gives the hint's colour its own
        // setter.
        content.addView(new DoubleCircleView(context, color), new LinearLayout.LayoutParams(size, size));
        if (hintText != null) {
            TextView hint = new TextView(context);
            hint.setText(hintText);
            hint.setTextColor(color);
            hint.setPadding(0, padding / 2, 0, 0);
            content.addView(hint);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The DOUBLE_CIRCLE figure: an outer and an inner arc turning opposite ways. */
    private static class DoubleCircleView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private final long startTime = System.currentTimeMillis();

        DoubleCircleView(Context context, int color) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float stroke = getWidth() / 12f;
            paint.setStrokeWidth(stroke);
            float angle = (System.currentTimeMillis() - startTime) % 1000 * 0.36f;
            oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
            canvas.drawArc(oval, angle, 270, false, paint);
            float inset = getWidth() / 4f;
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(oval, -angle, 270, false, paint);
            postInvalidateOnAnimation();
        }
    }
}
