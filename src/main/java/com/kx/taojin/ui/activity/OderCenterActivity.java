/*
 * Hosts four order-status pages in a ViewPager under a sliding tab strip. onCreate binds views
 * first, then removeLoadingPage builds the pages and links the pager and the tabs. The pager is
 * held in a public static field, which onDestroy clears only when it still points at this
 * activity's own pager.
 */
package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.kx.taojin.R;
import com.kx.taojin.adapter.TabAdapter;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.PagerBean;
import com.kx.taojin.ui.buywith.CompletedFragment;
import com.kx.taojin.ui.buywith.FailFragment;
import com.kx.taojin.ui.buywith.PaymentMadeFragment;
import com.kx.taojin.ui.buywith.ToReceivedFragment;
import com.kx.taojin.views.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OderCenterActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    /**
     * Shared across instances; set in removeLoadingPage and cleared in onDestroy.
     */
    public static ViewPager viewPager;
    private List<PagerBean> pagerList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oder_center);
        // Binding must run before removeLoadingPage, which uses mTabLayout.
        ButterKnife.bind(this);
        removeLoadingPage();

        createLoadingPage();
    }
    private void createLoadingPage() {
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

    @Override
    protected void onDestroy() {
        // Comparing with this activity's own view keeps a newer instance, which has since replaced
        // the static field, from losing its pager.
        if (viewPager != null && viewPager == findViewById(R.id.viewPager)) {
            viewPager = null;
        }
        super.onDestroy();
    }

    private void removeLoadingPage() {
        viewPager=(ViewPager)findViewById(R.id.viewPager);

        // four tabs share the screen width
        int wh = ClickUtils.getScreenWidth(this);
        // Width per tab after px2dp; for example, a px2dp result of 360 gives 90.
        int tab_icon = (int) (ClickUtils.px2dp(this, (float) wh) / 4 );
        mTabLayout.setTabWidth(tab_icon);

        PaymentMadeFragment paymentMadeFragment=new PaymentMadeFragment();//已付款
        ToReceivedFragment toReceivedFragment=new ToReceivedFragment();//待收货
        CompletedFragment completedFragment=new CompletedFragment();//已完成
        FailFragment cancleFragment=new FailFragment();//审核失败

        // List order is the tab order, left to right.
        pagerList.add(new PagerBean("已付款",paymentMadeFragment));
        pagerList.add(new PagerBean("待收货",toReceivedFragment));
        pagerList.add(new PagerBean("已完成",completedFragment));
        pagerList.add(new PagerBean("审核失败",cancleFragment));
        TabAdapter adapter = new TabAdapter(this, getSupportFragmentManager(), pagerList);
        // The pager gets its adapter before it is linked, so the tab strip sees all four pages.
        viewPager.setAdapter(adapter);
        mTabLayout.setViewPager(viewPager);
    }


}
