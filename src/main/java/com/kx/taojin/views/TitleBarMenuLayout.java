/*
 * A title bar with a back button and a row of text menu items built from the first attribute of
 * the TitleBarMenuLayout styleable, which is split on commas. A tap on an item restyles every item
 * so only the tapped one is bold and dark, then reports its index to an optional listener. The
 * back button finishes the host when the view's context is an Activity.
 */
package com.kx.taojin.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kx.taojin.R;
import com.kx.taojin.util.tools.AppUtils;

public class TitleBarMenuLayout extends LinearLayout implements View.OnClickListener {
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;
    OnMenuClickListener menuClickListener;

    public TitleBarMenuLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar_menu, this);
        // Binding must follow the inflate, because menu_layout lives in the inflated children.
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarMenuLayout);
        String menuText = a.getString(0);
        a.recycle();

        // A missing attribute still yields one item, because "".split(",") returns a single empty
        // string.
        if (TextUtils.isEmpty(menuText)) menuText = "";

        // For "Buy,Sell", two items are added, at indexes 0 and 1.
        for (String menu : menuText.split(",")) {
            menuLayout.addView(createMenuItem(menu));
        }
        // The first item starts selected. This also replaces the colour set in createMenuItem.
        setSelected(0);
    }

    @OnClick(R.id.back)
    void onBackClick() {
        // With a non-Activity context, such as a wrapper, the tap does nothing.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private TextView createMenuItem(String text) {
        TextView menuItem = new TextView(getContext());
        menuItem.setPadding(AppUtils.dpToPx(getContext(), 10), AppUtils.dpToPx(getContext(), 5), AppUtils.dpToPx(getContext(), 10), AppUtils.dpToPx(getContext(), 5));
        menuItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        menuItem.setText(text);
        menuItem.setOnClickListener(this);
        menuItem.setTextColor(Color.parseColor("#ff353535"));
        return menuItem;
    }

    private void setSelected(int index) {
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            View menuItem = menuLayout.getChildAt(i);
            if (menuItem instanceof TextView) {
                // Exactly one child matches. An index of -1 leaves every item unselected.
                boolean selected = index == i;
                updateItemStyle(((TextView) menuItem), selected);
            }
        }
    }

    private void updateItemStyle(TextView menuItem, boolean selected) {
        int count = menuLayout.getChildCount();
        int index = menuLayout.indexOfChild(menuItem);
        int textColor = selected ? Color.parseColor("#3F4058") : Color.parseColor("#666873");
        Typeface typeface = selected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL);
        if (selected) {
            boolean first = index == 0;
            boolean last = index == count - 1;
        }

        menuItem.setTextColor(textColor);
        menuItem.setTypeface(typeface);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The item's position in menuLayout matches its place in the comma list.
        int index = menuLayout.indexOfChild(v);
        setSelected(index);
        if (menuClickListener != null)
            menuClickListener.onItemSelected(index);
    }

    public interface OnMenuClickListener {
        void onItemSelected(int index);
    }
}
