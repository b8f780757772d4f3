package com.kx.taojin.util.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A bar of tabs: its children, in order, are the tab buttons. A tap on a child selects its tab;
 * the selected child is marked selected, so that its selectors show the state. A change of tab
 * tells the listener onTabSwitch(old, new), hands the change to onTabChanged, then tells
 * onTabSelected(new). Selecting the tab that is already selected does nothing.
 */
public abstract class BaseTabGroup extends LinearLayout {

    private OnTabChangeListener onTabChangeListener;
    private int currentTab = -1;

    public BaseTabGroup(Context context) {
        super(context);
    }

    public BaseTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(tabClickListener);
    }

    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setCurrentTab(indexOfChild(v));
        }
    };

    public void setCurrentTab(int index) {
        if (index == currentTab) {
            return;
        }
        int oldIndex = currentTab;
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabSwitch(oldIndex, index);
        }
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        onTabChanged(oldIndex, index);
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabSelected(index);
        }
    }


    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    /** Shows the content of the tab at newIndex; oldIndex is -1 for the first selection. */
    protected abstract void onTabChanged(int oldIndex, int newIndex);

    public interface OnTabChangeListener {
        void onTabSelected(int index);

        void onTabSwitch(int oldIndex, int newIndex);
    }
}
