/*
 * Voucher screen whose three tabs, for unused, used and expired vouchers, each show a
 * TakeProductCouponSubFragment created by its factory method. onCreateView inflates and binds the
 * coupon layout once and caches it. Unlike the list check in CouponFragment, every
 * onActivityCreated rebuilds all three pages, the list and a new adapter, so returning to the
 * fragment gives fresh pages.
 */
package com.kx.taojin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.adapter.TabAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.entity.PagerBean;
import com.kx.taojin.views.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券界面
 */

public class TakeProductCouponFragment extends CommonFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.content_vp)
    ViewPager mViewPager;
    private List<PagerBean> pagerBeans = new ArrayList<>();
    /**
     * Cached root view that is reused each time the view is created again, and it keeps its bound
     * fields.
     */
    View rootView;

    public static Fragment newInstance() {
        return new TakeProductCouponFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_coupon, null);
            // Binding runs only on the first inflation; later calls return the view that is
            // already bound.
            ButterKnife.bind(this, rootView);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // No guard here, so tabs are set up again on every call.
        setupTabs();
    }

    private void setupTabs() {

        int widthPixels = ClickUtils.getScreenWidth(getContext());

        float dimension = ClickUtils.px2dp(getContext(), widthPixels);

        // Each of the three tabs gets a third of the converted screen width, rounded down by the
        // int cast; a value of 360 from px2dp, for example, gives 120.
        int dimens = (int) (dimension / 3.f);


        mTabLayout.setTabWidth(dimens);

        Fragment noUserFragment = TakeProductCouponSubFragment.newUnusedFragment();
        Fragment userFragment = TakeProductCouponSubFragment.newUsedFragment();
        Fragment expireFragment = TakeProductCouponSubFragment.newExpiredFragment();

        // Clearing first keeps repeated setups from piling up tabs: without it, a second call
        // would leave six entries.
        pagerBeans.clear();
        pagerBeans.add(new PagerBean("未使用", noUserFragment));
        pagerBeans.add(new PagerBean("已使用", userFragment));
        pagerBeans.add(new PagerBean("已过期", expireFragment));

        // Each call creates a new adapter over the rebuilt list, and the tab layout is then
        // pointed at the pager again.
        TabAdapter adapter = new TabAdapter(getContext(), getChildFragmentManager(), pagerBeans);
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);
    }
}
