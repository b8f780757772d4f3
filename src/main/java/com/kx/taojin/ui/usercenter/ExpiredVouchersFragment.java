/*
 * Shows a paged list of the user's expired vouchers, with pull-to-refresh and load-more.
 * onCreateView inflates the layout once; removeLoadingPage wires the views and listeners, then
 * createLoadingPage starts the first load. Every fetch goes through loadVouchers, which reads the
 * shared page counter, posts an encrypted request, and either replaces or appends to the vouchers
 * list behind the adapter. Refresh resets page to 1, while load-more increments it first and rolls
 * it back if the request fails. The empty layout replaces the refresh layout whenever the adapter
 * ends up with no rows.
 */
package com.kx.taojin.ui.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.adapter.VouchersHistoryAdapter;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.entity.VouchersHistoryListBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.MyRefreshAnimHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的过期优惠券页
 */
public class ExpiredVouchersFragment extends CommonFragment {

    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private SmartRefreshLayout refreshLayout;
    private VouchersHistoryAdapter adapter;
    /**
     * 1-based page number sent to the server, shared by both listeners and the response handlers;
     * page != 1 is how a handler tells a load-more response from a first-page one.
     */
    private int page = 1;
    /**
     * Accumulates rows across pages and is handed to the adapter after each change.
     */
    private List<VouchersHistoryListBean> vouchers = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating only while rootView is null keeps the existing view, adapter and loaded rows
        // when the view is requested again, so setup and the first load run once per fragment
        // instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vouchers, null);
            removeLoadingPage();
            createLoadingPage();
        }

        return rootView;
    }

    private void removeLoadingPage() {

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_root);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.SmartRefreshLayout);
        TextView emptyTv = (TextView) emptyLayout.findViewById(R.id.empty_tv);
        emptyTv.setText(getString(R.string.expired_voucher_empty_tip));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new VouchersHistoryAdapter(getActivity(), 2);
        recyclerView.setAdapter(adapter);

        // setRefreshHeader finishes any refresh already running before swapping the header.
        setRefreshHeader(new MyRefreshAnimHeader(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh animation is closed at once, before the request starts, so it does
                // not wait on the network; createLoadingPage then reloads page 1 and replaces the
                // list.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                createLoadingPage();
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the call so loadVouchers asks for the next page; onFailure
                // decrements it again, e.g. from 3 back to 2 when page 3 fails.
                page++;
                loadVouchers(false);
            }
        });
    }


    /**
     * 设置动画刷新头
     */
    private void setRefreshHeader(com.scwang.smartrefresh.layout.api.RefreshHeader header) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        refreshLayout.setRefreshHeader(header);
    }

    private void createLoadingPage() {
        // Page 1 together with isFirst true makes a non-empty response replace the old rows
        // instead of appending to them.
        page = 1;
        loadVouchers(true);
    }

    private void loadVouchers(final boolean isFirst) {

        // Without a login the login screen is opened and no request is sent.
        if (!AppUtils.isLoggedIn()) {
            openActivity(LoginAndRegisterActivity.class);
            return;
        }
        JSONObject obj = new JSONObject();
        // Body holds the page, a fixed page size of 10 and type 2; it is serialized with fastjson
        // and passed through RequestEncryptor.encryptBody.
        obj.put("page", page);
        obj.put("pageSize", 10);
        obj.put("type", 2);
        RetrofitClient.getInstance().getApiService().getUsedOrInvalidCouponHistory(RequestEncryptor.encryptBody(obj.toJSONString())).compose(RxSchedulers.<List<VouchersHistoryListBean>>applySchedulers())
                .subscribe(new ApiSubscriber<List<VouchersHistoryListBean>>() {
                    @Override
                    public void onSuccess(List<VouchersHistoryListBean> value) {
                        // Only load-more responses end the load-more animation, because the
                        // refresh animation was already finished in onRefresh.
                        if (page != 1) {
                            refreshLayout.finishLoadMore();
                        }
                        if (value != null && value.size() > 0) {
                            // First page replaces the list and later pages append to it, e.g. 10
                            // rows plus a second page of 10 gives 20.
                            if (isFirst) {
                                vouchers.clear();
                                vouchers.addAll(value);
                            } else {
                                vouchers.addAll(value);
                            }
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                            adapter.setData(vouchers);
                        } else {
                            // An empty first page clears the old rows, while an empty later page
                            // leaves the shown rows as they are.
                            if (isFirst) {
                                vouchers.clear();
                                adapter.setData(vouchers);
                            }
                            // The empty layout appears only when the adapter has no rows at all,
                            // so an empty last page does not hide earlier pages.
                            if (adapter != null && adapter.getData().size() == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Rolling page back means the next load-more asks for the same page again.
                        if (page != 1) {
                            refreshLayout.finishLoadMore();
                            page--;
                        }
                        // The empty view is shown only if nothing is loaded; the error toast is
                        // shown in every case.
                        if (adapter.getData() == null || adapter.getData().size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        ToastHelper.showMessage(msg);
                    }
                });
    }
}
