/*
 * A chart marker that shows a pill-shaped text label over a ripple background. The constructor
 * inflates the layout and gives the view its natural wrap-content size and position before any
 * parent lays it out. updateMarker then changes the text and, depending on the status, the colours
 * and ripple. setScaleType mirrors the layout for the side of the chart the marker sits on.
 */
package com.kx.taojin.ui.trade.minute_hour.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.RippleBackground;
import com.kx.taojin.R;

/**
 * 灯光聚焦View
 */

public class LightSpotMarkerView extends RelativeLayout {
    private TextView buyUserText;
    private RippleBackground rippleBackground;
    private RelativeLayout parentLayout;

    public LightSpotMarkerView(Context context, String content) {
        super(context);
        init(content);
    }

    /**
     * Inflates trade_record_marker into this view, adds 8dp horizontal padding to the label and
     * gives it the dark translucent pill background used before any status is known.
     */
    private void init(String content) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.trade_record_marker, this);
        buyUserText = (TextView) root.findViewById(R.id.k_buy_user_tv);
        buyUserText.setPadding(ClickUtils.dp2px(getContext(), 8f), 0, ClickUtils.dp2px(getContext(), 8f), 0);
        GradientDrawable buy_shape = createBackground(0xe6000000);
        buyUserText.setBackgroundDrawable(buy_shape);
        buyUserText.setText(content);
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        rippleBackground = (RippleBackground) findViewById(R.id.ripple_view);
        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Measuring with UNSPECIFIED on both axes lets the content take its full wrap-content
        // size. Laying it out at the origin with that size means it has real bounds even when no
        // parent ever measures it.
        root.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /**
     * The text is always replaced, but colours change only for a non-empty status. "1" gives a
     * pink-red label and ripple, and any other non-empty value gives green. A null or empty status
     * keeps the previous background and starts no ripple. Label fills use alpha 0xe6, while the
     * ripple colours are opaque.
     */
    public void updateMarker(String content, String status) {
        buyUserText.setText(content);
        if (!TextUtils.isEmpty(status)) {
            if (TextUtils.equals("1", status)) {
                GradientDrawable sell_shape = createBackground(0xe6ff5376);
                buyUserText.setBackgroundDrawable(sell_shape);
                rippleBackground.startRipple(Color.parseColor("#FFFF5376"));
            } else {
                GradientDrawable buy_shape = createBackground(0xe600ce64);
                buyUserText.setBackgroundDrawable(buy_shape);
                rippleBackground.startRipple(Color.parseColor("#FF00CE64"));
            }

        }
    }

    /**
     * 根据当前状态处理标志的显示
     */
    public void setScaleType(int scaleType) {
        // 1 mirrors both axes, 2 only the vertical axis and 4 only the horizontal one, each
        // applied to parent_layout and the label alike. Case 4 falls into default, which does
        // nothing more. Any other value changes nothing, and no case sets a scale back to 1.
        switch (scaleType) {
            case 1:
                parentLayout.setScaleX(-1);
                parentLayout.setScaleY(-1);
                buyUserText.setScaleX(-1);
                buyUserText.setScaleY(-1);
                break;
            case 2:
                parentLayout.setScaleY(-1);
                buyUserText.setScaleY(-1);
                break;
            case 4:
                parentLayout.setScaleX(-1);
                buyUserText.setScaleX(-1);
            default:
                break;

        }
    }

    /**
     * Fill and 1px stroke share one colour. A 100px corner radius rounds the ends fully for any
     * height up to 200px, giving a pill shape.
     */
    private GradientDrawable createBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(100);
        background.setStroke(1, color);
        return background;
    }
}
