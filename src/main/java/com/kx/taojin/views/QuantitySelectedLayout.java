/*
 * Lets the user pick a quantity from a row of labelled buttons such as 3份, with arrows that shift
 * the labels between 1–5 and 6–10. The constructor collects the button children in layout order
 * and renders once through refresh. Button clicks set quantity from the label and notify the
 * listener, while arrow clicks toggle moreMode and relabel. The setters only store values, so
 * callers must call refresh afterwards to redraw arrows, labels and colours.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kx.taojin.R;

import java.util.ArrayList;
import java.util.List;

public class QuantitySelectedLayout extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.quantity)
    ShapeTextView quantityBackgroundTv;

    @BindView(R.id.quantity_layout)
    ViewGroup quantityLayout;

    @BindView(R.id.quantity_left)
    ImageView leftIv;

    @BindView(R.id.quantity_right)
    ImageView rightIv;

    /**
     * The selected number as a label shows it; it is 6 to 10 in moreMode and 1 to 5 otherwise, but
     * setQuantity accepts any value, and then no button is highlighted.
     */
    int quantity = 1;
    boolean moreMode = false;
    /**
     * 1 uses the first colour and its own arrow icons; 2 or any other value uses the second
     * colour, and only 2 has its own arrow icon pair.
     */
    int type = 1;

    List<ShapeTextView> quantityViews = new ArrayList<>();

    OnQuantityChangeListener listener;

    public QuantitySelectedLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_quantity_selected, this);
        ButterKnife.bind(this);

        // Collection order sets each button's index for relabelling, so the layout may hold at
        // most five ShapeTextView children.
        for (int i = 0; i < quantityLayout.getChildCount(); i++) {
            View child = quantityLayout.getChildAt(i);
            if (child instanceof ShapeTextView) {
                ((ShapeTextView) child).setOnClickListener(this);
                quantityViews.add((ShapeTextView) child);
            }
        }

        refresh();
    }

    /**
     * updateArrows must come before updateQuantityViews, because it rewrites the labels that
     * updateQuantityViews parses to find the selected button.
     */
    public void refresh() {
        updateStrokeColor();
        updateArrows();
        updateQuantityViews();
    }

    private void updateQuantityViews() {
        for (ShapeTextView shapeTextView : quantityViews) {
            // A label must be a number followed only by 份, otherwise parseInt throws.
            String text = shapeTextView.getText().toString().replace("份", "");
            int textQuantity = Integer.parseInt(text);
            styleQuantityView(shapeTextView, quantity == textQuantity);
        }
    }

    private void updateArrows() {
        // Icons used when the type is neither 1 nor 2
        int leftIcon = R.drawable.icon_arrow_left_red_enable;
        int rightIcon = R.drawable.icon_arrow_right_green_enable;
        if (type == 1) {
            leftIcon = moreMode ? R.drawable.icon_arrow_left_red_enable : R.drawable.icon_arrow_left_unenable;
            rightIcon = moreMode ? R.drawable.icon_arrow_right_unenable : R.drawable.icon_arrow_right_red_enable;
        } else if (type == 2) {
            leftIcon = moreMode ? R.drawable.icon_arrow_left_green_enable : R.drawable.icon_arrow_left_unenable;
            rightIcon = moreMode ? R.drawable.icon_arrow_right_unenable : R.drawable.icon_arrow_right_green_enable;
        }
        leftIv.setImageResource(leftIcon);
        rightIv.setImageResource(rightIcon);

        // Worked example: in moreMode the third button gets 3 + 5 = 8; the integer sum is formed
        // before the string is appended, so its label reads 8份.
        int start = moreMode ? 5 : 0;
        int[] quantityArr = new int[]{1, 2, 3, 4, 5};
        for (ShapeTextView shapeTextView : quantityViews) {
            int index = quantityViews.indexOf(shapeTextView);
            shapeTextView.setText(quantityArr[index] + start + "份");
        }
    }

    private void updateStrokeColor() {
        // Type 1 gets one stroke colour, and every other type gets the other.
        int strokeColor = type == 1 ? Color.parseColor("#FF424A") : Color.parseColor("#0BB483");
        quantityBackgroundTv.setStrokeColor(strokeColor);
        quantityBackgroundTv.invalidate();
    }

    private void styleQuantityView(ShapeTextView shapeTextView, boolean selected) {
        int textColor = type == 1 ? Color.parseColor("#FF424A") : Color.parseColor("#0BB483");
        // The selected button is filled with the type colour and has white text; the others show
        // that colour only in their text, on a transparent fill.
        if (selected) {
            shapeTextView.setTextColor(Color.WHITE);
            shapeTextView.setSolidColor(textColor);
        } else {
            shapeTextView.setTextColor(textColor);
            shapeTextView.setSolidColor(Color.TRANSPARENT);
        }
        shapeTextView.invalidate();
    }

    @Override
    public void onClick(View view) {
        // quantity comes from the clicked label, so after a right-arrow click a tap on 7份 sets 7.
        String text = ((TextView) view).getText().toString().replace("份", "");
        quantity = Integer.parseInt(text);
        updateQuantityViews();
        if (listener != null) {
            listener.onQuantityChanged(quantity);
        }
    }

    /**
     * Arrows only relabel and restyle; quantity is kept and the listener is not told, so moving
     * from 3 into moreMode leaves 3 selected with no matching button shown.
     */
    @OnClick({R.id.quantity_left, R.id.quantity_right})
    void onMoreClick(View v) {
        switch (v.getId()) {
            case R.id.quantity_left:
                setMoreMode(false);
                break;
            case R.id.quantity_right:
                setMoreMode(true);
                break;
        }
        updateArrows();
        updateQuantityViews();
    }

    /**
     * Stores the value only; call refresh to update the highlighted button.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setMoreMode(boolean moreMode) {
        this.moreMode = moreMode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.listener = listener;
    }

    public interface OnQuantityChangeListener {

        void onQuantityChanged(int quantity);
    }
}
