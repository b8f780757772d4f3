/*
 * Shows the order history as a scrolling list, grouped under year-and-month headers, with
 * pull-to-refresh and load-more paging. The list is rebuilt on each `onCreateView`. Page 1 is
 * fetched at setup, again on every `onResume`, and on the two event codes. `addLoadingView`
 * fetches one page of encrypted order data. On success it appends header and deal rows to `items`,
 * the list shared with the adapter, and sets `currentPage`. Tapping a deal row opens the order
 * detail screen with that entity. The fragment registers with the EventBus in `onViewCreated` and
 * unregisters in `onDestroyView`.
 */
package com.kx.taojin.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kx.taojin.R;
import com.kx.taojin.adapter.TransactionDealAdapterXGJJ;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.entity.DealCloseWareHouseEntity;
import com.kx.taojin.entity.PageData;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.util.RxSchedulers;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史交易
 */
public class TransactionDealFragmentXGJJ extends CommonFragment {
    private View rootView;
    @BindView(R.id.icon_up)
    ImageView upIv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    TransactionDealAdapterXGJJ adapter;
    /**
     * Shared with the adapter by reference, so changes appear only after `notifyDataSetChanged`.
     */
    List<MultiItemEntity> items = new ArrayList<>();
    /**
     * The last page that loaded successfully. Load-more asks for `currentPage + 1`.
     */
    int currentPage = 1;
    /**
     * The month label of the last row added. Carrying it between pages stops a month that
     * continues onto the next page from getting a second header.
     */
    String lastMonthKey = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated on every call, unlike the cached view in the other transaction fragment.
        rootView = inflater.inflate(R.layout.fragment_transaction_deal_new_xgjj, null);
        ButterKnife.bind(this, rootView);
        removeLoadingPage();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded, because registering an object twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void removeLoadingPage() {
        // Sets up the adapter, the list and the refresh listeners, then starts loading page 1.
        // Despite its name, it is the view initialiser.
        adapter = new TransactionDealAdapterXGJJ(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions index straight into `items`, so header rows also take
                // positions.
                MultiItemEntity entity = items.get(position);
                // Taps on month header rows are ignored. Only deal rows open the detail screen.
                if (entity instanceof TransactionDealAdapterXGJJ.DealItem) {
                    DealCloseWareHouseEntity dealCloseWareHouseEntity = ((TransactionDealAdapterXGJJ.DealItem) entity).getEntity();
                    Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DealCloseWareHouseEntity", dealCloseWareHouseEntity);
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The scroll-to-top icon appears once the first visible row is at index 3 or
                // later.
                boolean isHaveUp = position > 2;
                upIv.setVisibility(isHaveUp ? View.VISIBLE : View.INVISIBLE);
            }
        });
        adapter.bindToRecyclerView(recyclerView);
        // Shown by the adapter whenever `items` is empty.
        adapter.setEmptyView(R.layout.empty_cj_list_xgjj);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                addLoadingView(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the page after the last successful one, so a failed load-more retries
                // the same page.
                addLoadingView(currentPage + 1);
            }
        });
        addLoadingView(1);
    }

    @OnClick(R.id.icon_up)
    void onUpClick() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs in addition to the page-1 load in `removeLoadingPage`, so a fresh view requests
        // page 1 twice.
        addLoadingView(1);
    }

    private void addLoadingView(final int page) {
        JSONObject json = new JSONObject();
        try {
            json.put("currentPage", page);
            json.put("pageSize", "20");
            // The JSON body is encrypted before it is sent. `RxSchedulers.applySchedulers` sets
            // which threads run the call and which receive the result.
            RetrofitClient.getInstance().getApiService().getOrderBill(RequestEncryptor.encrypt(json.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<PageData<DealCloseWareHouseEntity>>() {
                @Override
                public void onSuccess(PageData<DealCloseWareHouseEntity> data) {
                    // If the response or its list is null, nothing is changed, including the
                    // refresh indicators.
                    if (data != null && data.list != null) {
                        // Set only on success, so a failed request leaves the next load-more page
                        // unchanged.
                        currentPage = page;
                        // Page 1 replaces the list and clears the month key, so the first row gets
                        // a fresh header.
                        if (page == 1) {
                            lastMonthKey = "";
                            items.clear();
                        }
                        for (DealCloseWareHouseEntity currentEntity : data.list) {
                            String createTime = currentEntity.createTime;
                            // Takes the date part before the space and builds "year年month月". For
                            // example, "YYYY-MM-DD hh:mm:ss" becomes "YYYY年MM月". `createTime` must
                            // contain at least two dash-separated parts, or this throws.
                            String monthKey = createTime.split(" ")[0].split("-")[0] + "年" +
                                    createTime.split(" ")[0].split("-")[1] + "月";
                            // A header is added only when the month changes. Rows must arrive
                            // grouped by month, or the same month gets more than one header.
                            if (!lastMonthKey.equals(monthKey)) {
                                lastMonthKey = monthKey;
                                //添加月份标题
                                TransactionDealAdapterXGJJ.HeaderItem headerItem = new TransactionDealAdapterXGJJ.HeaderItem();
                                headerItem.setTime(lastMonthKey);
                                items.add(headerItem);
                            }
                            TransactionDealAdapterXGJJ.DealItem dealItem = new TransactionDealAdapterXGJJ.DealItem();
                            dealItem.setEntity(currentEntity);
                            items.add(dealItem);
                        }
                        // Both refresh and load-more indicators are finished, because either
                        // gesture can lead here.
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Load-more stays enabled only while pages remain. For example, with
                        // `pages` = 3, page 2 keeps it on and page 3 turns it off.
                        refreshLayout.setEnableLoadMore(data.pages > page);
                    }
                }

                @Override
                public void onFailure(int code, String error) {
                    // On failure the list is left as it was, and only the spinners are stopped.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleEvent(int what, Bundle bundle) {
        super.handleEvent(what, bundle);
        switch (what) {
            // Both codes reload from the first page and discard the existing rows.
            case 2:
                currentPage = 1;
                addLoadingView(currentPage);
                break;
            case 105:
                currentPage = 1;
                addLoadingView(currentPage);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in `onViewCreated`, so the fragment stops receiving events
        // once its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
