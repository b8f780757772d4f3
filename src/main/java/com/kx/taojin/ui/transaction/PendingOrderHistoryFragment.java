/*
 * Shows a paged history of pending orders in a pull-to-refresh list, fetching pages of ten through
 * loadHistory. The refresh gesture, onResume and two event codes reset the page counter to 1 and
 * clear the no-more-data flag before reloading, while load-more advances the counter. Each
 * response closes the spinner that matches the page it requested. It replaces the list for page 1
 * or appends otherwise, and a failed later page rolls the counter back so that page is asked for
 * again.
 */
package com.kx.taojin.ui.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.adapter.PendingOrderHistoryAdapterNew;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.entity.PendingOrderInBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class PendingOrderHistoryFragment extends CommonFragment {

    /**
     * Inflated once and kept, so the bound views and adapter survive when the fragment's view is
     * rebuilt.
     */
    private View rootView;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lin_empty)
    LinearLayout linEmpty;
    @BindView(R.id.txt_empty_content)
    TextView txtEmptyContent;
    @BindView(R.id.txt_goto_fast)
    TextView txt_goto_fast;//点击快速开仓
    /**
     * Next page to request, counting from 1; the listeners and the failure path of loadHistory all
     * read and write it.
     */
    private int page=1;

    private PendingOrderHistoryAdapterNew adapter;

    public PendingOrderHistoryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On first creation the layout is inflated, the views are bound and setupViews runs; later
        // calls return the cached root and set the refresh and load-more listeners again with the
        // same behaviour.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pendingorder_history, null);
            ButterKnife.bind(this, rootView);
            setupViews();
        }else{
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    page = 1;
                    refreshlayout.setNoMoreData(false);
                    loadHistory(page);
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    page++;
                    loadHistory(page);
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming always restarts at page 1 and clears the no-more-data flag, so a list that
        // reached its end earlier can page again.
        refreshLayout.setNoMoreData(false);
        page = 1;
        loadHistory(page);
    }

    private void setupViews() {
        adapter = new PendingOrderHistoryAdapterNew(R.layout.list_pendingorder_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down restarts paging: the counter goes back to 1 and the end flag is
                // cleared before page 1 is fetched.
                page = 1;
                refreshlayout.setNoMoreData(false);
                loadHistory(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter moves before the request is made; if that page fails, onFailure
                // moves it back.
                page++;
                loadHistory(page);
            }
        });

        txt_goto_fast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.post(23);
            }
        });
    }

    private void loadHistory(final int pageNumber){
        // Logged-out users get no request; only the spinner for this page is closed, so the header
        // or footer does not keep spinning.
        if(!AppUtils.isLoggedIn()) {
            if (pageNumber == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            return;
        }
        JSONObject param = new JSONObject();
        // The page number and a page size of ten, sent as a string, go into JSON that
        // RequestEncryptor turns into the single request argument.
        param.put("page", pageNumber);
        param.put("pageSize", "10");
        String arg=RequestEncryptor.encrypt(param.toString());
        addDisposable(RetrofitClient.getInstance().getApiService().getSuspendHistory(arg)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<List<PendingOrderInBean>>() {
                    @Override
                    public void onSuccess(List<PendingOrderInBean> list) {
                        // pageNumber is the page this request asked for, not the live counter, so
                        // the spinner closed is the one this request started even if page has
                        // changed since.
                        if (pageNumber == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (list != null && list.size() > 0) {
                            linEmpty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            if(pageNumber == 1) {
                                adapter.setNewData(list);
                            }else{
                                adapter.addData(list);
                            }
                        }else {
                            // An empty first page shows the empty view; an empty later page marks
                            // the list as finished so load-more stops.
                            if(pageNumber == 1) {
                                linEmpty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                txtEmptyContent.setText("暂无历史挂单记录哦～");
                            }else{
                                refreshLayout.setNoMoreData(true);
                                ToastHelper.showMessage("没有更多数据");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastHelper.showMessage(msg);
                        if (pageNumber == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                            // The counter is rolled back only if no other request has moved it.
                            // For example, page 2 fails while page is still 2, so page becomes 1
                            // and the next load-more asks for 2 again; if a refresh has already
                            // reset page to 1, nothing changes.
                            if (page == pageNumber) {
                                page--;
                            }
                        }
                        // A failed first page hides the list and shows the empty view; failures on
                        // later pages keep the rows already shown.
                        if(pageNumber == 1) {
                            linEmpty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            txtEmptyContent.setText("暂无历史挂单记录~");
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void handleEvent(int eventCode, Bundle extraData) {
        super.handleEvent(eventCode, extraData);
        switch (eventCode) {
            // Both codes reload from page 1 exactly as a pull-down refresh does.
            case 89:
                refreshLayout.setNoMoreData(false);
                page = 1;
                loadHistory(page);
                break;
            case 97:
                refreshLayout.setNoMoreData(false);
                page = 1;
                loadHistory(page);
                break;
            default:
                break;
        }
    }
}
