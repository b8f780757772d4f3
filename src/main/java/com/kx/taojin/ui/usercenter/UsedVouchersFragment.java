/*
 * Lists the user's voucher history in pages of ten, with pull-to-refresh and load-more.
 * onCreateView builds the views once, then createLoadingPage resets to page 1 and calls
 * loadVouchers with isFirstLoaded true. Each load-more raises pageNumber and calls loadVouchers
 * with false. Results build up in vouchersList, which is cleared only on a first load and handed
 * whole to the adapter each time. pageNumber is shared between the listeners and the response
 * callbacks, and a failed later page rolls it back so the next load-more asks for the same page
 * again.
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
import com.kx.taojin.entity.VouchersHistoryListBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.MyRefreshAnimHeader;

import java.util.ArrayList;
import java.util.List;

public class UsedVouchersFragment extends CommonFragment {
    private View rootView;
    private VouchersHistoryAdapter adapter;
    /**
     * Page being requested, starting at 1. A value of 1 also tells the callbacks that there is no
     * load-more spinner to finish.
     */
    private int pageNumber = 1;
    private LinearLayout emptyRoot;
    private TextView emptyTextView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * All pages loaded so far, in the order they arrived. The adapter is always given this whole
     * list, never a single page.
     */
    private List<VouchersHistoryListBean> vouchersList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call builds the views and loads. Later calls return the cached tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vouchers, null);
            removeLoadingPage();
            createLoadingPage();
        }
        return rootView;
    }

    private void removeLoadingPage() {
        refreshLayout = rootView.findViewById(R.id.SmartRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recycleView);
        emptyRoot = rootView.findViewById(R.id.empty_root);
        emptyTextView = emptyRoot.findViewById(R.id.empty_tv);
        emptyTextView.setText(getString(R.string.used_voucher_empty_tip));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new VouchersHistoryAdapter(getActivity(), 1);
        recyclerView.setAdapter(adapter);

        setRefreshHeader(new MyRefreshAnimHeader(getActivity()));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is dismissed at once, before the reload starts.
                if (refreshLayout.isRefreshing() == true) {
                    {
                        refreshLayout.finishRefresh();
                    }
                }
                createLoadingPage();
            }
        });
        // next page on load-more
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the callback sees the page that was asked for.
                // onFailure undoes the increment.
                pageNumber++;
                loadVouchers(false);
            }
        });
    }

    private void setRefreshHeader(RefreshHeader header) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        refreshLayout.setRefreshHeader(header);
    }

    private void createLoadingPage() {
        // Resetting to 1 before loading makes the response replace vouchersList instead of adding
        // to it.
        pageNumber = 1;
        loadVouchers(true);
    }

    private void loadVouchers(boolean isFirstLoaded) {

        // open the login screen instead of requesting the list
        if (!AppUtils.isLoggedIn()) {
            openActivity(LoginAndRegisterActivity.class);
            return;
        }

        JSONObject params = new JSONObject();
        // For example, the third load-more after a refresh sends page 4 with pageSize 10. The JSON
        // text goes through RequestEncryptor.encrypt, and the result is what the API call
        // receives.
        params.put("page", pageNumber);
        params.put("pageSize", 10);
        params.put("type", 1);
        RetrofitClient.getInstance().getApiService().getUsedOrInvalidCouponHistory(RequestEncryptor.encrypt(params.toJSONString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<List<VouchersHistoryListBean>>() {
                    @Override
                    public void onSuccess(List<VouchersHistoryListBean> list) {

                        // Only load-more requests have a footer spinner to stop. A refresh
                        // response for page 1 skips this step.
                        if (pageNumber != 1) {
                            refreshLayout.finishLoadMore();
                        }

                        if (list != null && list.size() > 0) {

                            // A first load replaces the items collected so far, and a later page
                            // is appended. For example, a second page of 10 after a first page of
                            // 10 gives 20 items.
                            if (isFirstLoaded) {
                                vouchersList.clear();
                                vouchersList.addAll(list);
                            } else {
                                vouchersList.addAll(list);
                            }

                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyRoot.setVisibility(View.GONE);
                            adapter.setData(vouchersList);

                        } else {
                            // An empty first page clears the old items, while an empty later page
                            // keeps them. The empty view appears only when the adapter's data
                            // holds nothing.
                            if (isFirstLoaded) {
                                vouchersList.clear();
                                adapter.setData(vouchersList);
                            }
                            if (adapter != null && adapter.getData().size() == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                emptyRoot.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                        // Rolling pageNumber back on a failed load-more means the next load-more
                        // requests the same page again. Existing items stay visible unless the
                        // adapter is empty.
                        if (pageNumber != 1) {
                            refreshLayout.finishLoadMore();
                            pageNumber--;
                        }

                        if (adapter.getData() == null || adapter.getData().size() == 0) {
                            refreshLayout.setVisibility(View.GONE);
                            emptyRoot.setVisibility(View.VISIBLE);
                        }

                        ToastHelper.showMessage(message);
                    }
                });
    }
}
