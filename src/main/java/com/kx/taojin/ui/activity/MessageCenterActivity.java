/*
 * Shows a tabbed message centre. onCreate sets the layout and binds the tab strip and pager, then
 * removeLoadingPage fills the pager with a "活动通知" (type 9) and a "系统通知" (type 8) page from
 * MessageSystemFragment and links the strip to them. onResume reads one-shot intent extras to choose which pager page is current.
 */
package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.adapter.TabAdapter;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.PagerBean;
import com.kx.taojin.views.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.content_vp)
    ViewPager mViewPager;

    /**
     * Pages in tab order, handed to the TabAdapter; the position in this list is the pager index.
     */
    private List<PagerBean> pagerList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_130);
        ButterKnife.bind(this);
        removeLoadingPage();
    }

    private void removeLoadingPage() {
        // Each tab gets half the width returned by pxToDp. For example, 360 gives tabs of 180, and
        // integer division drops the half for odd widths.
        int screenWidth = ClickUtils.getScreenWidth(this);
        int measuredWidth = (int) ClickUtils.px2dp(this, screenWidth);
        mTabLayout.setTabWidth(measuredWidth / 2);

        Fragment activityMessageFragment = MessageSystemFragment.removeLoadingPage();
        pagerList.add(new PagerBean("活动通知", activityMessageFragment));
        pagerList.add(new PagerBean("系统通知", MessageSystemFragment.addLoadingView(8)));

        //创建适配器
        TabAdapter pagerAdapter = new TabAdapter(this, getSupportFragmentManager(), pagerList);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra must equal its own key string exactly. It is removed after use, so a later
        // onResume on the same intent does not jump pages again. If both extras are present, the
        // second check runs last, so index 0 wins.
        if (getIntent().getStringExtra("to_message_center_system") != null && getIntent().getStringExtra("to_message_center_system").equals("to_message_center_system")) {
            getIntent().removeExtra("to_message_center_system");
            mViewPager.setCurrentItem(1);
        }
        if (getIntent().getStringExtra("to_message_center_activity") != null && getIntent().getStringExtra("to_message_center_activity").equals("to_message_center_activity")) {
            getIntent().removeExtra("to_message_center_activity");
            mViewPager.setCurrentItem(0);
        }
    }
}
