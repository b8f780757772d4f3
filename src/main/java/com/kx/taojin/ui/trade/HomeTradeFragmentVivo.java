/*
 * Builds a trade screen made of a banner image, a child DealFragment and a pull-to-refresh scroll
 * container, inflated only on the first onCreateView. Tapping the banner opens a calendar page for
 * the current day through AppUtils.openUrl. A pull refresh ends its animation at once and posts
 * event 6 through EventTracker. onResume posts the same event. onResume and onPause also stop any
 * refresh animation still showing and pair the MobclickAgent page calls.
 */
package com.kx.taojin.ui.trade;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.utils.statusbar.StatusBarUtils;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshScrollView;
import com.app.commonlibrary.views.sticky.StickyScrollView;
import com.kx.taojin.R;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.util.tools.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 交易界面
 */
public class HomeTradeFragmentVivo extends CommonFragment {
    private View rootView; // 缓存Fragment view

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs on every onCreateView, not only the first, so dark status-bar text is set again
        // each time the cached view is returned.
        StatusBarUtils.setStatusBarDarkText(true, getActivity());
        /* 因为 Fragment 被缓存了，所以只在第一次创建 View*/
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_trade_vivo, null);
            removeLoadingPage();
        }
        return rootView;
    }

    private PullToRefreshScrollView refreshScrollView;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void removeLoadingPage() {
        ImageView bottomView = (ImageView) rootView.findViewById(R.id.img_banner);
        // The banner is the screen width minus 30dp wide, with its height at a 120:330 ratio. For
        // example, on a 1080px screen where 30dp is 90px, the width is 990 and the height is
        // (int)(990 * 120 / 330) = 360.
        int layoutHeight = (int) ((ClickUtils.getScreenWidth(getActivity()) - ClickUtils.dp2px(getActivity(), 30)) * 120.0f / 330.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ClickUtils.getScreenWidth(getActivity()) - ClickUtils.dp2px(getActivity(), 30), layoutHeight);
        layoutParams.gravity = Gravity.CENTER;
        bottomView.setLayoutParams(layoutParams);
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is taken at each click, so the URL carries the day of the tap, not the
                // day the view was built.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                Date date = new Date(System.currentTimeMillis());
                String url = WebUrls.calendarUrl + sdf.format(date);
                AppUtils.openUrl(getActivity(), url);
            }
        });
        // Runs only once per fragment instance, because removeLoadingPage is called only when
        // rootView is first inflated.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_vivo, new DealFragment());
        transaction.commit();
        refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.home_trade_listview);
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<StickyScrollView> refreshView) {
                // Completes the refresh at once without waiting for any load; the only further
                // work here is posting event 6.
                if (refreshScrollView != null) {
                    refreshScrollView.onRefreshComplete();
                }
                EventTracker.post(6);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeTradeFragment");
        EventTracker.post(6);
        // Clears a refresh indicator that may still be showing when the fragment comes back.
        if (refreshScrollView != null) {
            refreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeTradeFragment");
        if (refreshScrollView != null) {
            refreshScrollView.onRefreshComplete();
        }
    }
}
