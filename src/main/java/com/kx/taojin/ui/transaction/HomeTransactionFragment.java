/*
 * A transaction screen with three child fragments in a tabbed pager whose swiping is turned off.
 * Every tab except the first needs a logged-in user. Logged-out users are returned to tab 0 when a
 * tab is picked, on resume and when the pager scrolls at page 0. On resume, an intent extra and
 * static MarketState flags can jump to a tab or show a notice dialog. Events 99, 101 and 105
 * select tabs 0, 1 and 2 after a 100ms delay.
 */
package com.kx.taojin.ui.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.commonlibrary.utils.EventTracker;
import com.kx.taojin.R;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.adapter.TabAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.entity.PagerBean;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.resource.ResourceUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.DialogUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.ViewPagerEx;
import com.kx.taojin.views.tablayout.SlidingTabLayout;
import com.kx.taojin.views.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易主页
 */

public class HomeTransactionFragment extends CommonFragment {

    @BindView(R.id.view_pager)
    ViewPagerEx mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    /**
     * Replaced on every onCreateView call and released in onDestroyView.
     */
    Unbinder unbinder;

    private List<PagerBean> pagerBeans = new ArrayList<>();
    /**
     * Cached across view re-creation, so the pager, adapter and listeners are built only once per
     * fragment instance.
     */
    private View rootView;

    // 0 unlock, 1 lock
    private int scrollGuard = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_transaction_new, null);
            // The first bind fills the fields initViews needs. The bind below runs on every call
            // so a fresh unbinder exists after an earlier onDestroyView has unbound the fields.
            ButterKnife.bind(this, rootView);
            initViews();
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity().getIntent().getStringExtra("to_home_transaction_deal") != null &&
                getActivity().getIntent().getStringExtra("to_home_transaction_deal").equals("to_home_transaction_deal")) {
            // Removing the extra makes the jump to the third page happen once per intent rather
            // than on every resume.
            getActivity().getIntent().removeExtra("to_home_transaction_deal");
            mViewPager.setCurrentItem(2);
        }

        EventTracker.post(4);

        // When logged out, this puts the tab strip back on tab 0.
        createLoadingPage();

        // The dialog helper also clears this flag, so the notice shows only once.
        if(MarketState.pendingNoticeDialog){
            removeLoadingPage();
        }

        if(MarketState.resetToFirstTab){
            // The flag is cleared before posting. The delayed task checks mTabLayout because
            // unbinding clears the bound fields if the view is destroyed within the 100ms.
            MarketState.resetToFirstTab = false;
            if(rootView != null){
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mTabLayout != null){
                            mTabLayout.setCurrentTab(0);
                        }
                    }
                },100);
            }
        }
    }

    /**
     * 显示弹窗并重置标志
     */
    private void removeLoadingPage() {
        // Confirming posts event 64. The flag is cleared as soon as the dialog is shown, whether
        // or not it is confirmed.
        DialogUtils.showCancelSuccessDialog(getActivity(), new DialogUtils.ActionCallback() {
            @Override
            public void onConfirm() {
                EventTracker.post(64);
            }
        });
        MarketState.pendingNoticeDialog = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void createLoadingPage() {
        // 未登录时切回第一个标签
        if (!AppUtils.isLoggedIn()) {
            if (mTabLayout != null && mTabLayout.getCurrentTab() > 0) {
                mTabLayout.setCurrentTab(0);
            }
        }
    }

    private void initViews() {

        mViewPager.setScrollEnabled(false);

        String[] title_textArrays = ResourceUtils.getStringArray(R.array.transaction_arrays_new);

        TransactionHaveOderFragment haveOrderFragment = new TransactionHaveOderFragment();
        PendingOrderFragment pendingOrderFragment = new PendingOrderFragment();
        TransactionDealFragment dealFragment = new TransactionDealFragment();

        // The order added here fixes the tab indexes 0, 1 and 2 that onResume and handleEvent rely
        // on.
        pagerBeans.add(new PagerBean(title_textArrays[0], haveOrderFragment));
        pagerBeans.add(new PagerBean(title_textArrays[1], pendingOrderFragment));
        pagerBeans.add(new PagerBean(title_textArrays[2], dealFragment));

        TabAdapter tabAdapter = new TabAdapter(getActivity(), getChildFragmentManager(), pagerBeans);
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setViewPager(mViewPager);

        // The stored position starts at "0" when the tabs are built and is overwritten as a string
        // on every tab selection.
        SpUtils.saveString(getActivity(), "get_home_transaction_position", "0");

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SpUtils.saveString(getActivity(), "get_home_transaction_position", position + "");

                // Picking any tab other than 0 while logged out sends the strip back to tab 0 and
                // opens the login screen. The chosen position was already saved above.
                if (position != 0) {
                    if (!AppUtils.isLoggedInWithContext(getContext())) {
                        mTabLayout.setCurrentTab(0);
                        openActivity(LoginAndRegisterActivity.class);
                    }
                }
                EventTracker.post(2);
            }

            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabUnselect(int position) {
            }
        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // scrollGuard is 1 while setCurrentTab runs, so any nested onPageScrolled call it
                // causes skips this block instead of re-entering it.
                if (position == 0 && scrollGuard == 0) {
                    scrollGuard = 1;
                    if (!AppUtils.isLoggedIn()) {
                        mTabLayout.setCurrentTab(0);
                    }
                    scrollGuard = 0;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Nothing
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Nothing
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void handleEvent(int eId, Bundle data) {
        super.handleEvent(eId, data);

        // Each id selects a tab after 100ms. This relies on onCreateView having already set
        // rootView.
        switch (eId) {
            case 99:
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mTabLayout != null){
                            mTabLayout.setCurrentTab(0);
                        }
                    }
                }, 100);
                break;
            case 101:
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mTabLayout != null){
                            mTabLayout.setCurrentTab(1);
                        }
                    }
                }, 100);
                break;

            case 105:
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mTabLayout != null){
                            mTabLayout.setCurrentTab(2);
                        }
                    }
                }, 100);
                break;
            default:
                break;
        }

    }
}
