/*
 * Hosts two tabbed child pages of pending orders, a current list and a history list, in a pager
 * that can only be changed by tapping tabs. The root view is inflated and set up once, then reused
 * on later onCreateView calls. A tab listener reports tab changes to EventTracker, but only for
 * logged-in users.
 */
package com.kx.taojin.ui.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.EventTracker;
import com.kx.taojin.R;
import com.kx.taojin.adapter.TabAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.entity.PagerBean;
import com.kx.taojin.util.resource.ResourceUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.views.ViewPagerEx;
import com.kx.taojin.views.tablayout.SlidingTabLayout;
import com.kx.taojin.views.tablayout.model.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class PendingOrderFragment extends CommonFragment {
	@BindView(R.id.mTabLayout)
	SlidingTabLayout mTabLayout;
	@BindView(R.id.mViewPager)
	ViewPagerEx mViewPager;

	/**
	 * Filled once during setup; the rootView cache is what keeps it from gaining duplicate pages.
	 */
	private List<PagerBean> pagerItems = new ArrayList<>();
	private View rootView;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Returning the cached view skips re-binding and re-adding pages. Without this check every
		// view recreation would append two more PagerBeans to pagerItems.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_pendingorder, null);
			ButterKnife.bind(this, rootView);
			removeLoadingPage();
		}
		return rootView;
	}

	private void removeLoadingPage() {

		// Swiping is disabled, so only tab taps move between the two pages.
		mViewPager.setScrollEnabled(false);

		// The array must hold at least two titles; indexes 0 and 1 are read directly.
		String[] orderTitles = ResourceUtils.getStringArray(R.array.transaction_pendingorder_arrays);
		PendingOrderInFragment pendingOrderInFragment = new PendingOrderInFragment();
		PendingOrderHistoryFragment pendingOrderHistoryFragment = new PendingOrderHistoryFragment();
		pagerItems.add(new PagerBean(orderTitles[0], pendingOrderInFragment));
		pagerItems.add(new PagerBean(orderTitles[1], pendingOrderHistoryFragment));
		TabAdapter adapter = new TabAdapter(getActivity(), getChildFragmentManager(), pagerItems);

		mViewPager.setAdapter(adapter);
		mTabLayout.setViewPager(mViewPager);

		// 已登录时上报标签切换事件
		mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelected(int position) {
				// Events are skipped entirely when logged out. Position 0 and every other position
				// map to two different event IDs.
				if (AppUtils.isLoggedIn()) {
					if (position == 0) {
						EventTracker.post(96);
					} else {
						EventTracker.post(97);
					}
				}
			}

			@Override
			public void onTabReselected(int position) {

			}

			@Override
			public void onTabUnselected(int position) {

			}
		});
	}


}
