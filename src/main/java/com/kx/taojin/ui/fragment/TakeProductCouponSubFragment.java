/*
 * Shows one tab of take-product coupons: unused, used or expired, chosen by an int the factory
 * methods store in the fragment's arguments. onCreateView inflates the layout once, picks an
 * adapter and empty-state text for that type, and then loads data. The unused tab fetches a
 * combined balance-and-coupon record in one call and caches it in UserSession. The used and
 * expired tabs page through an encrypted history request ten items at a time, keeping the rows in
 * coupons. Pull-to-refresh resets pageIndex to 1 and reloads, load-more advances the page only for
 * the history tabs, and a logged-out user is sent to the login screen instead of any request being
 * made.
 */
package com.kx.taojin.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.adapter.TakeCouponHistoryAdapter;
import com.kx.taojin.adapter.UnusedCouponAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.entity.VouchersHistoryListBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.MainActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.MyRefreshAnimHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with UnusedCouponAdapter as the click listener, so taps on unused coupons
 * arrive at onCouponClick.
 */
public class TakeProductCouponSubFragment extends CommonFragment implements UnusedCouponAdapter.OnCouponClickListener {

    /**
     * Cached so that a repeated onCreateView call returns the same view without inflating again or
     * firing another request.
     */
    private View rootView;
    private UnusedCouponAdapter unusedAdapter;
    /**
     * Created only for types 2 and 3. For type 1 it stays null and unusedAdapter is used instead,
     * so only one of the two adapters is ever non-null.
     */
    private TakeCouponHistoryAdapter takeCouponHistoryAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * The default of 1 is replaced in initViews by the "TYPE" argument.
     */
    int couponType = 1;//1 未使用 2 已使用 3 过期
    private LinearLayout emptyLayout;
    /**
     * Rows collected across every page loaded so far for the used or expired tab. It is handed to
     * the history adapter after each change.
     */
    List<VouchersHistoryListBean> coupons = new ArrayList<>();
    /**
     * One-based page number sent as "page". Load-more raises it, and it is lowered again when that
     * extra page comes back empty or fails.
     */
    int pageIndex = 1;

    public static Fragment newUnusedFragment() {
        return createFragment(1);
    }

    public static Fragment newUsedFragment() {
        return createFragment(2);
    }

    public static Fragment newExpiredFragment() {
        return createFragment(3);
    }

    /**
     * Every factory method goes through here, and initViews reads the "TYPE" key back. Example:
     * newUsedFragment stores TYPE=2, so the tab uses TakeCouponHistoryAdapter in mode 1.
     */
    private static Fragment createFragment(int couponType) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", couponType);
        Fragment fragment = new TakeProductCouponSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and data loaded only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_take_product_sub, null);
            initViews();
            loadData();
        }
        return rootView;
    }

    private void initViews() {
        // Relies on the fragment having been built by createFragment. Without arguments,
        // getArguments() returns null and this line throws.
        couponType = getArguments().getInt("TYPE", 1);
        refreshLayout = rootView.findViewById(R.id.SmartRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recycleView);
        emptyLayout = rootView.findViewById(R.id.empty_root);
        TextView emptyTextView = emptyLayout.findViewById(R.id.empty_tv);
        String tip = "";

        // Any type other than 1, 2 or 3 leaves the tip empty and sets no adapter on the list.
        switch (couponType) {
            case 1:
                tip = getString(R.string.unused_take_product_coupon_empty_tip);
                unusedAdapter = new UnusedCouponAdapter(getActivity());
                unusedAdapter.setListener(this);
                recyclerView.setAdapter(unusedAdapter);
                break;
            case 2:
                tip = getString(R.string.used_take_product_coupon_empty_tip);
                takeCouponHistoryAdapter = new TakeCouponHistoryAdapter(getActivity(), 1);
                recyclerView.setAdapter(takeCouponHistoryAdapter);
                break;
            case 3:
                tip = getString(R.string.expired_take_product_coupon_empty_tip);
                takeCouponHistoryAdapter = new TakeCouponHistoryAdapter(getActivity(), 2);
                recyclerView.setAdapter(takeCouponHistoryAdapter);
                break;
        }
        emptyTextView.setText(tip);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);//优化方案

        setRefreshHeader(new MyRefreshAnimHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the spinner at once, before the network reply arrives, so the refresh
                // animation never waits for data.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // Resetting to 1 before reloading makes requestCoupons(true) fetch the first page
                // again and replace the list. The unused tab ignores pageIndex.
                pageIndex = 1;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Unused coupons come in a single unpaged response, so load-more only closes the
                // footer.
                if (couponType == 1) {
                    TakeProductCouponSubFragment.this.refreshLayout.finishLoadMore();
                    return;
                }
                // Example: from page 1, load-more asks for page 2 and appends its rows to coupons.
                pageIndex++;
                requestCoupons(false);
            }
        });
    }

    private void setRefreshHeader(RefreshHeader header) {
        // Any refresh in progress is ended before the header is swapped.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        refreshLayout.setRefreshHeader(header);
    }

    private void loadData() {
        // When logged out, the login screen opens and nothing is requested.
        if (!AppUtils.isLoggedIn()) {
            openActivity(LoginAndRegisterActivity.class);
            return;
        }
        loadByType();
    }

    private void loadByType() {
        switch (couponType) {
            case 1:
                loadUserBalance();
                break;
            // Used and expired share one request. requestCoupons maps the tab to the server's type
            // value.
            case 2:
                requestCoupons(true);
                break;
            case 3:
                requestCoupons(true);
                break;
        }
    }

    /**
     * One response carries both the balance and the coupon list. A non-empty list is cached in
     * UserSession and shown. A null response, a null or empty list, or a failure clears the cached
     * coupons and shows the empty layout instead of the list.
     */
    private void loadUserBalance() {
        RetrofitClient.getInstance().getApiService().getUnusedTakeCoupons()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<UserBalanceBean>() {
                    @Override
                    public void onSuccess(UserBalanceBean data) {
                        if (data != null) {
                            //余额数
                            if (data.balance != null) {
                                // The balance is cached even when the coupon part below turns out
                                // empty.
                                UserSession.UserInfoHolder.setBalance(data.balance.balance);
                            }
                            //优惠券数量
                            if (data.coupon != null) {
                                int size = data.coupon.size();
                                if (size > 0) {
                                    // Only non-empty lists are stored. An empty list is cached as
                                    // null, as in the branches below.
                                    UserSession.UserInfoHolder.setCoupons(data.coupon);

                                    recyclerView.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                    unusedAdapter.setData(data.coupon);
                                } else {
                                    // The cast fixes the parameter type of the null argument.
                                    UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>) null);
                                    recyclerView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>) null);
                                recyclerView.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>) null);
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>) null);
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        // The server's message is shown after the empty state is set.
                        ToastHelper.showMessage(msg);
                    }
                });
    }

    /**
     * @param isRefresh: 正常刷新 true   加载更多 false
     */
    private void requestCoupons(boolean isRefresh) {
        // Checked again here because load-more calls this method directly, bypassing loadData.
        if (!AppUtils.isLoggedIn()) {
            openActivity(LoginAndRegisterActivity.class);
            return;
        }
        // Maps the tab to the server's type: used (2) sends 1, expired (3) sends 2.
        int type = 2;
        if (couponType == 2) {
            type = 1;
        }
        JSONObject data = new JSONObject();
        data.put("page", pageIndex);
        data.put("pageSize", 10);
        data.put("type", type);

        // Example: page 1 of the used tab encrypts {"page":1,"pageSize":10,"type":1} before
        // sending.
        String requestBody = RequestEncryptor.encrypt(data.toJSONString());
        RetrofitClient.getInstance().getApiService().getUsedOrInvalidTakeCoupons(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<List<VouchersHistoryListBean>>() {
                    @Override
                    public void onSuccess(List<VouchersHistoryListBean> data) {
                        // Only load-more replies close the footer. A page-1 refresh already ended
                        // its spinner in onRefresh.
                        if (pageIndex != 1) {
                            refreshLayout.finishLoadMore();
                        }
                        if (data != null && data.size() > 0) {
                            // A refresh replaces the collected rows, while load-more appends to
                            // them.
                            if (isRefresh) {
                                coupons.clear();
                                coupons.addAll(data);
                            } else {
                                coupons.addAll(data);
                            }
                            // This path toggles refreshLayout, whereas the unused path toggles
                            // recyclerView.
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            takeCouponHistoryAdapter.setData(coupons);
                        } else {
                            // An empty refresh clears the list. An empty load-more rolls the page
                            // back, so the next attempt asks for the same page: page 3 empty
                            // leaves pageIndex at 2, and the next load-more requests 3 again.
                            if (isRefresh) {
                                coupons.clear();
                                takeCouponHistoryAdapter.setData(coupons);
                            } else {
                                pageIndex--;
                            }
                            // The empty layout appears only when the adapter holds no rows. An
                            // empty extra page keeps the rows already shown.
                            if (takeCouponHistoryAdapter != null && takeCouponHistoryAdapter.getData().size() == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (pageIndex != 1) {
                            refreshLayout.finishLoadMore();
                        }
                        // A failed load-more rolls the page back, just like an empty one.
                        if (!isRefresh) {
                            pageIndex--;
                        }
                        // The null check covers an adapter that has never been given data.
                        if (takeCouponHistoryAdapter.getData() == null || takeCouponHistoryAdapter.getData().size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        ToastHelper.showMessage(msg);
                    }
                });
    }

    /**
     * 未使用的优惠券的点击回调
     */
    @Override
    public void onCouponClick(UserBalanceBean.CouponBean coupon) {
        // Called by UnusedCouponAdapter. A null coupon is ignored.
        if (coupon == null) {
            return;
        }
        //跳到对应的品种
        if (!TextUtils.isEmpty(coupon.contract) && MarketState.marketList != null && MarketState.marketList.size() > 0) {
            for (HomeMarketBean homeMarketBean : MarketState.marketList) {
                if (TextUtils.equals(coupon.contract, homeMarketBean.contract)) {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    // The intent carries only this fixed flag and not the coupon's contract. The
                    // match above decides whether to navigate, not where to.
                    intent.putExtra("to_home_transaction_hold", "to_home_transaction_hold");
                    getContext().startActivity(intent);
                    return;
                }
            }
        }
    }
}
