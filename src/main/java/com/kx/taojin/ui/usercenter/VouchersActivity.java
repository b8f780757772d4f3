/*
 * Shows three voucher lists as swipeable tabs under a title bar. onCreate inflates the layout,
 * binds the three annotated views through ButterKnife, then builds the pages and hands them to the
 * pager and the tab strip. The activity also finishes itself when handleEvent receives code 23,
 * and reports resume and pause to Umeng analytics.
 */
package com.kx.taojin.ui.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;
import com.kx.taojin.adapter.TabAdapter;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.PagerBean;
import com.kx.taojin.views.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 代金券
 */
public class VouchersActivity extends BaseActivity {

    @BindView(R.id.ly_title_bar)
    TitleBar lyTitleBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.content_vp)
    ViewPager mViewPager;

    /**
     * Filled once in removeLoadingPage; a second call on the same instance would append three more
     * pages.
     */
    private List<PagerBean> tabPages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_vouchers);
        // Must follow setContentView so the views exist, and come before removeLoadingPage, which
        // uses mTabLayout and mViewPager.
        ButterKnife.bind(this);
        removeLoadingPage();
    }

    @Override
    public void handleEvent(int eventCode, Bundle data) {
        super.handleEvent(eventCode, data);
        // Only code 23 is acted on here; every other code gets just the superclass handling.
        switch (eventCode) {
            case 23:
                finish();
                break;
        }
    }

    private void removeLoadingPage() {
        // three tabs share the screen width
        int averageWidth = (int) (ClickUtils.px2dp(this,
                (float) ClickUtils.getScreenWidth(this)) / 3.0F);
        // The converted width is divided by 3 and the int cast truncates it: a converted width of
        // 360 gives 120, and 361 also gives 120.
        mTabLayout.setTabWidth(averageWidth);

        UnusedVouchersFragment unusedVouchersFragment = new UnusedVouchersFragment();
        UsedVouchersFragment usedVouchersFragment = new UsedVouchersFragment();
        ExpiredVouchersFragment expiredVouchersFragment = new ExpiredVouchersFragment();

        // The order of these adds is the pager's page order: unused at index 0, used at 1, expired
        // at 2.
        tabPages.add(new PagerBean("未使用", unusedVouchersFragment));
        tabPages.add(new PagerBean("已使用", usedVouchersFragment));
        tabPages.add(new PagerBean("已过期", expiredVouchersFragment));

        TabAdapter mTabAdapter = new TabAdapter(this, getSupportFragmentManager(),
                tabPages);
        mViewPager.setAdapter(mTabAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume here and onPause below are paired per activity so Umeng can track
        // time on this screen.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
