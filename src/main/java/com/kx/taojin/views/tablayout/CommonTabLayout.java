/*
 * setTabData must run before any tap. It builds one equal-width TextView per TabEntity, creates a
 * FragmentTabSwitcher over the given fragments and container, and styles tab 0 as selected. A tap
 * goes through setCurrentTab, which hands the index to the switcher and then restyles every tab.
 * Tab views, entities and fragments are all addressed by the same index, so entity i and fragment
 * i belong to tab i.
 */
package com.kx.taojin.views.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kx.taojin.views.tablayout.entity.TabEntity;
import com.kx.taojin.views.tablayout.fragment.FragmentTabSwitcher;

import java.util.ArrayList;

/**
 * A row of tabs, each a title with its icon above, that switches fragments in a container: a tap
 * on tab i shows fragment i there and hides the others.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * Tab views in position order, cleared together with the child views in setTabData, so index i
     * here, tab i on screen and entity i are the same tab.
     */
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private ArrayList<TabEntity> tabEntities;
    private FragmentTabSwitcher switcher;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<TabEntity> tabEntities, FragmentActivity activity, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.tabEntities = tabEntities;
        // A new switcher is made on each call, so a second setTabData replaces the previous one.
        switcher = new FragmentTabSwitcher(activity.getSupportFragmentManager(), containerViewId, fragments);
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setText(tabEntities.get(i).getTitle());
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            tabs.add(tab);
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Only the styling starts at tab 0; switchTo is not called until a tap.
        currentTab = 0;
        updateTabStyles();
    }

    /**
     * Runs even when the tapped tab is already current, so the switcher is asked again and the
     * styles are reapplied.
     */
    private void setCurrentTab(int position) {
        currentTab = position;
        switcher.switchTo(position);
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == currentTab;
            TabEntity entity = tabEntities.get(i);
            // The icon goes in the top drawable slot, above the title, and swaps between the
            // entity's two icons. The colours come from SlidingTabLayout so both layouts look
            // alike.
            int icon = selected ? entity.getSelectedIcon() : entity.getUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            tab.setSelected(selected);
            tab.setTextColor(selected ? SlidingTabLayout.SELECTED_COLOR : SlidingTabLayout.UNSELECTED_COLOR);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
