/*
 * Shows two ProfitLossFragment pages in a swipeable pager under a sliding tab strip. After
 * inflating the layout and binding views, removeLoadingPage builds the two pages. It tells each
 * page which list to show through its "fund_key" argument, then hands them with titles from a
 * string array to a TabAdapter. Finally it links the tab strip to the pager. onResume and onPause
 * report the screen to MobclickAgent analytics.
 */
package com.kx.taojin.ui.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.adapter.TabAdapter;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.PagerBean;
import com.kx.taojin.util.resource.ResourceUtils;
import com.kx.taojin.views.ViewPagerEx;
import com.kx.taojin.views.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProfitLossActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPagerEx mViewPager;

    private List<PagerBean> pagerBeans = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_loss);
        // Binding must follow setContentView so the views exist, and removeLoadingPage needs
        // mTabLayout and mViewPager already set.
        ButterKnife.bind(this);

        removeLoadingPage();
    }


    private void removeLoadingPage() {
        mViewPager.setScrollable(true);

        // each of the two tabs takes half the screen width
        int width = (int) (ClickUtils.px2dp(this, (float) ClickUtils.getScreenWidth(this)) / 2.0F);
        mTabLayout.setTabWidth(width);

        // The array needs at least two entries, or titles[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] titles = ResourceUtils.getStringArray(R.array.profit_loss_arrays);
        ProfitLossFragment mFundFragment;
        Bundle fundBundle;

        mFundFragment = new ProfitLossFragment();
        fundBundle = new Bundle();
        // ProfitLossFragment reads this key: 5 selects the profit-and-loss list and 6 selects the
        // cash-flow list.
        fundBundle.putInt("fund_key", 5);
        mFundFragment.setArguments(fundBundle);

        ProfitLossFragment mFundFragment2 = new ProfitLossFragment();
        Bundle fundBundle2 = new Bundle();
        fundBundle2.putInt("fund_key", 6);
        mFundFragment2.setArguments(fundBundle2);

        // The order of these adds sets the tab order. Appending "" turns a null title into the
        // text "null" instead of passing null.
        pagerBeans.add(new PagerBean(titles[0] + "", mFundFragment));//盈亏明细
        pagerBeans.add(new PagerBean(titles[1] + "", mFundFragment2));//现金流水


        TabAdapter adapter = new TabAdapter(this, getSupportFragmentManager(), pagerBeans);
        mViewPager.setAdapter(adapter);

        // The adapter is set first, so the tab strip can read the pages and titles from the pager
        // when it is linked.
        mTabLayout.setViewPager(mViewPager);


    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
