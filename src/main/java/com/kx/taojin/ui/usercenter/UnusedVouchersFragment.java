/*
 * Shows the logged-in user's unused vouchers in a pull-to-refresh list, and opens a product page
 * when the user taps a voucher whose contract is in the market list. onCreateView inflates the
 * layout once per fragment instance and sets up the list, adapter and refresh header in
 * removeLoadingPage. It then calls createLoadingPage, which either opens the login screen or
 * requests balance and coupons. The response updates the shared UserSession holder as well as the
 * screen: a non-empty coupon list fills the adapter and shows the list, and any other outcome
 * clears the stored coupons and shows the empty view. Pull-to-refresh repeats the same request.
 */
package com.kx.taojin.ui.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.adapter.UnusedVouchersAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.MyRefreshAnimHeader;

public class UnusedVouchersFragment extends CommonFragment implements UnusedVouchersAdapter.OnVoucherClickListener {
    /**
     * Kept across onCreateView calls so the view tree, adapter and listeners are built only once.
     */
    private View rootView;
    private UnusedVouchersAdapter adapter;
    private LinearLayout emptyRoot;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call builds the views and loads data. Later calls return the cached tree
        // without sending a new request.
        if (rootView == null) {
            // The layout is inflated with a null parent, so the container's layout params are not
            // applied to the root.
            rootView = inflater.inflate(R.layout.fragment_vouchers, null);
            // This must run before createLoadingPage, because the request callbacks use
            // recyclerView, emptyRoot and adapter, which are assigned here.
            removeLoadingPage();
            createLoadingPage();
        }
        return rootView;
    }

    private void removeLoadingPage() {
        refreshLayout = rootView.findViewById(R.id.SmartRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recycleView);
        emptyRoot = rootView.findViewById(R.id.empty_root);
        TextView emptyTextView = emptyRoot.findViewById(R.id.empty_tv);
        emptyTextView.setText(getString(R.string.unused_voucher_empty_tip));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);
        adapter = new UnusedVouchersAdapter(getActivity());
        // Taps on vouchers come back to this fragment through onClick below.
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        setRefreshHeader(new MyRefreshAnimHeader(getActivity()));

        // The refresh indicator is dismissed at once, not when the response arrives. Then the same
        // login check and request as the first load run again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (refreshLayout.isRefreshing() == true) {
                    {
                        refreshLayout.finishRefresh();
                    }
                }
                createLoadingPage();
            }
        });
    }

    /**
     * Any refresh in progress is finished before the header is replaced.
     */
    private void setRefreshHeader(RefreshHeader header) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        refreshLayout.setRefreshHeader(header);
    }

    private void createLoadingPage() {

        // the login screen is opened and the balance is not requested
        if (!AppUtils.isLoggedIn()) {
            // Nothing is shown or cleared on this path, so the list and empty view keep whatever
            // state they already had.
            openActivity(LoginAndRegisterActivity.class);
            return;
        }

        loadBalance();
    }

    private void loadBalance() {
        // One call returns both the balance and the coupon list in a single UserBalanceBean, and
        // the callbacks below update both.
        RetrofitClient.getInstance().getApiService().getUnusedCoupon()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<UserBalanceBean>() {
                    @Override
                    public void onSuccess(UserBalanceBean userBalanceBean) {

                        if (userBalanceBean != null) {

                            // The balance is stored only when present. A missing balance leaves
                            // the value stored earlier untouched.
                            if (userBalanceBean.balance != null) {
                                UserSession.UserInfoHolder.setBalance(userBalanceBean.balance.balance);
                            }

                            if (userBalanceBean.coupon != null) {
                                // For example, three coupons are stored in the session and shown.
                                // Zero coupons, a null coupon list or a null response all clear
                                // the stored coupons and show the empty tip instead.
                                if (userBalanceBean.coupon.size() > 0) {
                                    UserSession.UserInfoHolder.setCoupons(userBalanceBean.coupon);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    emptyRoot.setVisibility(View.GONE);
                                    adapter.setData(userBalanceBean.coupon);
                                } else {
                                    UserSession.UserInfoHolder.setCoupons(null);
                                    recyclerView.setVisibility(View.GONE);
                                    emptyRoot.setVisibility(View.VISIBLE);
                                }
                            } else {
                                UserSession.UserInfoHolder.setCoupons(null);
                                recyclerView.setVisibility(View.GONE);
                                emptyRoot.setVisibility(View.VISIBLE);
                            }

                        } else {
                            UserSession.UserInfoHolder.setCoupons(null);
                            recyclerView.setVisibility(View.GONE);
                            emptyRoot.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // A failed request is handled like an empty result: the stored coupons are
                        // cleared, the empty view is shown and the server's message is toasted.
                        UserSession.UserInfoHolder.setCoupons(null);
                        recyclerView.setVisibility(View.GONE);
                        emptyRoot.setVisibility(View.VISIBLE);
                        ToastHelper.showMessage(message);
                    }
                });
    }

    @Override
    public void onClick(UserBalanceBean.CouponBean bean) {
        if (bean != null) {

            // A null or empty contract ends the tap without any feedback.
            if (TextUtils.isEmpty(bean.contract)) {
                return;
            }
            // the product page opens only for a contract found in the market list
            if (MarketState.marketList != null && MarketState.marketList.size() > 0) {

                for (HomeMarketBean model : MarketState.marketList) {

                    // bean.contract is non-empty here, so only an equal contract string matches.
                    // break stops at the first match, so a single page opens even if the list
                    // repeats the contract.
                    if (TextUtils.equals(bean.contract, model.contract)) {
                        startActivity(ProductDetailActivity_KXGJJ.createIntent(getContext(), bean.contract));
                        break;
                    }
                }
            }
        }
    }
}
