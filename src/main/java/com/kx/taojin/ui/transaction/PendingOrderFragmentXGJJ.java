/*
 * Shows the user's pending orders and their history in one RecyclerView, and lets the user open a
 * product, expand an order or cancel it. Two kinds of fetch feed it: createLoadingPage loads the
 * full suspend list into pendingOrders, and addLoadingView and loadNewestPage load 10-item history
 * pages into pagedOrders. Each successful list fetch calls rebuildItems, which flattens both lists
 * into the items list the adapter renders and reports the open-order count to the parent tab.
 * Event 19 from handleEvent and a successful cancel both re-run createLoadingPage.
 */
package com.kx.taojin.ui.transaction;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.adapter.PendingOrderAdapterXGJJ;
import com.kx.taojin.adapter.TransactionHaveOderAdapterXGJJ;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.PendingOrderInBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.PopupDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PendingOrderFragmentXGJJ extends CommonFragment {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    private View rootView;
    PendingOrderAdapterXGJJ adapter;
    /**
     * rebuildItems and handleEvent clear and refill this same instance before notifying the
     * adapter, and the click listener indexes it by adapter position, so its order must match the
     * rows shown.
     */
    List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Latest full result of getSuspendList; its size is compared with the next response to decide
     * whether history page 1 must be re-fetched.
     */
    List<PendingOrderInBean> pendingOrders = new ArrayList<>();
    /**
     * History pages from getSuspendHistory, kept in server order; loadNewestPage prepends new
     * entries to the front.
     */
    List<PendingOrderInBean> pagedOrders = new ArrayList<>();
    /**
     * Last history page loaded successfully; load-more asks for currentPage + 1, and this advances
     * only on success, so a failed load-more retries the same page.
     */
    int currentPage = 1;
    /**
     * Static, so the 5-second throttle in handleEvent is shared by every instance of this
     * fragment.
     */
    static long lastRefreshTime;

    private PopupDialog popupWindow;
    /**
     * Set in setUserVisibleHint; handleEvent skips the refresh while this is false.
     */
    boolean isUserVisible;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent and then binds refreshLayout and recyclerView;
        // removeLoadingPage uses both, so it must run after ButterKnife.bind.
        rootView  = inflater.inflate(R.layout.fragment_pendingorder_xgjj, null);
        ButterKnife.bind(this, rootView);
        removeLoadingPage();
        return rootView;
    }


    /**
     * Builds the adapter and wires the row clicks, the empty view and the pull and load-more
     * listeners, then starts the first two fetches: the suspend list and history page 1.
     */
    private void removeLoadingPage() {
        adapter = new PendingOrderAdapterXGJJ(items);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view ,int position) {
                MultiItemEntity item = items.get(position);
                switch (view.getId()) {
                    // Header row: opens the product detail screen for the market's contract.
                    case R.id.lin_header:
                        if (item instanceof PendingOrderAdapterXGJJ.PendingHeaderItem) {
                            String contract = ((PendingOrderAdapterXGJJ.PendingHeaderItem) item).getMarket().contract;
                            Intent intent = ProductDetailActivity_KXGJJ.createIntent(getContext(), contract);
                            startActivity(intent);
                        }
                        break;
                    case R.id.open_detail_layout:
                        // Order rows and history rows both carry a suspend order id; a click
                        // toggles that id in the adapter's expanded set and redraws only this row,
                        // and an empty id does nothing.
                        String suspendId = "";
                        if (item instanceof PendingOrderAdapterXGJJ.PendingOrderItem) {
                            suspendId = ((PendingOrderAdapterXGJJ.PendingOrderItem) item).getBean().getSuspendOrder();
                        }
                        if (item instanceof PendingOrderAdapterXGJJ.PendingHistoryItem) {
                            suspendId = ((PendingOrderAdapterXGJJ.PendingHistoryItem) item).getBean().getSuspendOrder();
                        }
                        if (!TextUtils.isEmpty(suspendId)) {
                            if (adapter.getExpandedOrderIds().contains(suspendId)) {
                                adapter.getExpandedOrderIds().remove(suspendId);
                            } else {
                                adapter.getExpandedOrderIds().add(suspendId);
                            }
                            baseQuickAdapter.notifyItemChanged(position);
                        }
                        break;
                    // Only open order rows can be cancelled; a missing id shows a generic error
                    // toast instead of the dialog.
                    case R.id.remove_pengdin_order:
                        if (item instanceof PendingOrderAdapterXGJJ.PendingOrderItem) {
                            PendingOrderInBean bean = ((PendingOrderAdapterXGJJ.PendingOrderItem) item).getBean();
                            if (!TextUtils.isEmpty(bean.getSuspendOrder())) {
                                showCancelPopup(bean.getSuspendOrder());
                            } else {
                                ToastHelper.showMessage("发生未知错误，请联系客服");
                            }
                        }
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_gd_list_xgjj);
        // The button in the empty view only posts tracker event 23.
        adapter.getEmptyView().findViewById(R.id.txt_goto_fast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.post(23);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the suspend list and restarts the history at page 1.
                createLoadingPage();
                addLoadingView(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the page after the last one loaded successfully.
                addLoadingView(currentPage + 1);
            }
        });

        // The two requests are not chained; each response rebuilds the list on its own, so the
        // first to arrive renders a partial list.
        createLoadingPage();
        addLoadingView(1);
    }

    /**
     * Fetches the full suspend list and replaces pendingOrders with it; a null body counts as
     * empty.
     */
    private void createLoadingPage() {
        addDisposable(RetrofitClient.getInstance().getApiService()
                .getSuspendList()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<List<PendingOrderInBean>>() {
                    @Override
                    public void onSuccess(List<PendingOrderInBean> beans) {
                        if (beans == null)
                            beans = new ArrayList<>();
                        // A changed count means the set of orders changed since the last fetch, so
                        // history page 1 is fetched to pick up new entries at the top. On the
                        // first call pendingOrders is empty, so any non-empty result triggers it.
                        if (pendingOrders.size() != beans.size()) {
                            loadNewestPage();
                        }
                        pendingOrders.clear();
                        pendingOrders.addAll(beans);
                        rebuildItems();

                        // Both finish calls run on success and on failure, so the spinner stops
                        // whichever gesture started it.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                }));
    }

    /**
     * Fetches one 10-item history page; the JSON body with page and pageSize is encrypted by
     * RequestEncryptor before it is sent.
     */
    private void addLoadingView(int page) {
        JSONObject obj = new JSONObject();
        obj.put("page", page);
        obj.put("pageSize", 10);
        addDisposable(RetrofitClient.getInstance().getApiService()
                .getSuspendHistory(RequestEncryptor.encrypt(obj.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<List<PendingOrderInBean>>() {
                    @Override
                    public void onSuccess(List<PendingOrderInBean> beans) {
                        if (beans == null)
                            beans = new ArrayList<>();
                        // Page 1 starts the history over. On later pages, each fetched bean
                        // already held (by equals) is removed first and re-added at the end, so an
                        // entry that moved across a page boundary appears once. Example: held A to
                        // J, page 2 returns J, K; J is removed, and the list ends I, J, K.
                        if (page == 1) {
                            pagedOrders.clear();
                        } else {
                            for (PendingOrderInBean bean : beans) {
                                int index = pagedOrders.indexOf(bean);
                                if (index != -1) {
                                    pagedOrders.remove(bean);
                                }
                            }
                        }
                        pagedOrders.addAll(beans);
                        currentPage = page;
                        rebuildItems();

                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                }));
    }

    /**
     * Merges new entries from history page 1 onto the top of pagedOrders without reloading the
     * other pages.
     */
    private void loadNewestPage() {
        JSONObject obj = new JSONObject();
        obj.put("page", 1);
        obj.put("pageSize", 10);
        addDisposable(RetrofitClient.getInstance().getApiService()
                .getSuspendHistory(RequestEncryptor.encrypt(obj.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<List<PendingOrderInBean>>() {
                    @Override
                    public void onSuccess(List<PendingOrderInBean> beans) {
                        if (beans == null)
                            beans = new ArrayList<>();
                        // Copies fetched beans to the front, in order, until it meets the id
                        // currently first in the list. Example: held C, B, A and fetched E, D, C,
                        // B; E goes to index 0, D to index 1, C stops the loop, giving E, D, C, B,
                        // A. If that id is not in the fetched page, every fetched bean is
                        // prepended.
                        if (pagedOrders.size() != 0) {
                            String firstOrderId = pagedOrders.get(0).getSuspendOrder();
                            int insertAt = 0;
                            for (PendingOrderInBean bean : beans) {
                                if (TextUtils.equals(bean.getSuspendOrder(), firstOrderId)) {
                                    break;
                                } else {
                                    pagedOrders.add(insertAt++, bean);
                                }
                            }
                        } else {
                            // With no history held yet, the page is taken as it is.
                            pagedOrders.addAll(beans);
                        }
                        rebuildItems();

                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                }));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void handleEvent(int eventKey, Bundle bundle) {
        switch (eventKey) {
            // Refreshes the suspend list at most once per 5 seconds across instances, and only
            // while visible; the timestamp advances even when hidden. Example: events at 0 ms and
            // 3,000 ms, so the second is ignored; one at 6,000 ms passes.
            case 19:
                long now = System.currentTimeMillis();
                if (now - lastRefreshTime > 5_000) {
                    lastRefreshTime = now;
                    if (isUserVisible) {
                        createLoadingPage();
                    }
                }
                break;
            // Empties only the shown rows; pendingOrders and pagedOrders are kept, so the next
            // rebuild shows them again.
            case 86:
                if (adapter != null) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    /**
     * Turns both lists into adapter rows: pending orders sorted by typeId first, then history in
     * server order. Each bean with suspend status "0" becomes an order row; other beans become
     * history rows placed after a single divider and grouped under year-month labels.
     */
    private void rebuildItems() {
        // With both lists empty, the rows are cleared and the parent tab count is set to 0.
        if (pendingOrders.size() == 0 && pagedOrders.size() == 0) {
            items.clear();
            adapter.notifyDataSetChanged();
            if (getParentFragment() instanceof HomeTransactionFragmentXGJJ) {
                ((HomeTransactionFragmentXGJJ) getParentFragment()).updateTabTitle(1, 0);
            }
            return;
        }
        items.clear();
        // Sorting works on copies, so pendingOrders keeps server order; the history copy is never
        // sorted.
        final List<PendingOrderInBean> sortedPendings = new ArrayList<>();
        final List<PendingOrderInBean> sortedPaged = new ArrayList<>();
        List<PendingOrderInBean> allSortedOrders = new ArrayList<>();
        sortedPendings.addAll(pendingOrders);
        sortedPaged.addAll(pagedOrders);
        // Compares typeId strings with compareTo, so every pending bean needs a non-null typeId.
        Collections.sort(sortedPendings, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareTypeIds((PendingOrderInBean )o1 ,(PendingOrderInBean) o2);
            }
            public int compareTypeIds(PendingOrderInBean bean1, PendingOrderInBean bean2) {
                return bean1.getTypeId().compareTo(bean2.getTypeId());
            }
        });

        String lastType = "";
        String dateStr = "";
        allSortedOrders.addAll(sortedPendings);
        allSortedOrders.addAll(sortedPaged);
        boolean addDivider = false;
        int pendingCount = 0;
        for (PendingOrderInBean bean : allSortedOrders) {
            // lastType changes only on status "0" beans, so a header appears when the typeId
            // differs from the previous open order, and history rows in between do not reset it.
            if (!lastType.equals(bean.getTypeId()) && "0".equals(bean.getSuspendStatus())) {
                lastType = bean.getTypeId();
                // If no market has this contract, the orders show without a header, and lastType
                // has still advanced.
                HomeMarketBean market = findMarketBean(bean.getTypeId());
                if (market != null) {
                    PendingOrderAdapterXGJJ.PendingHeaderItem headerItem = new PendingOrderAdapterXGJJ.PendingHeaderItem();
                    headerItem.setMarket(market);
                    items.add(headerItem);
                }
            }
            if ("0".equals(bean.getSuspendStatus())) {
                //normal pendingOrder
                PendingOrderAdapterXGJJ.PendingOrderItem orderItem = new PendingOrderAdapterXGJJ.PendingOrderItem();
                orderItem.setBean(bean);
                items.add(orderItem);
                // Only status "0" rows are counted; this count is what the parent tab shows.
                pendingCount++;
            } else {
                if (!addDivider) {
                    PendingOrderAdapterXGJJ.PendingDividerItem divider = new PendingOrderAdapterXGJJ.PendingDividerItem();
                    items.add(divider);
                    addDivider = true;
                }
                String date = bean.getCreateTime();
                // createTime must hold a year-month-day date before its first space; the label
                // joins the year and month parts with 年 and 月. A date row is added each time the
                // label differs from the previous history bean's, so a month that shows up in two
                // separated runs gets two labels.
                String tmpStr = date.split(" ")[0].split("-")[0] + "年" + date.split(" ")[0].split("-")[1] + "月";
                if (!dateStr.equals(tmpStr)) {
                    //create date group item
                    PendingOrderAdapterXGJJ.PendingDateItem dateItem = new PendingOrderAdapterXGJJ.PendingDateItem();
                    dateItem.setDate(tmpStr);
                    items.add(dateItem);
                    dateStr = tmpStr;
                }
                PendingOrderAdapterXGJJ.PendingHistoryItem historyItem = new PendingOrderAdapterXGJJ.PendingHistoryItem();
                historyItem.setBean(bean);
                items.add(historyItem);
            }


        }
        adapter.notifyDataSetChanged();
        // The open-order count goes to tab 1, and only when the parent is a
        // HomeTransactionFragmentXGJJ.
        if (getParentFragment() instanceof HomeTransactionFragmentXGJJ) {
            ((HomeTransactionFragmentXGJJ) getParentFragment()).updateTabTitle(1, pendingCount);
        }

    }

    /**
     * Linear search of the shared MarketState.marketList by contract; it returns null when the
     * list is null or nothing matches, and typeId must be non-null.
     */
    private HomeMarketBean findMarketBean(String typeId) {
        if (MarketState.marketList != null) {
            for (HomeMarketBean bean : MarketState.marketList) {
                if (typeId.equals(bean.contract)) {
                    return bean;
                }
            }
        }
        return null;
    }


    /**
     * Builds a full-width, focusable dialog that closes on an outside touch, and shows it only on
     * API 17 and above; below that it is built but never shown. popupWindow is overwritten, so the
     * dismiss buttons act on the latest dialog.
     */
    public void showCancelPopup(String id) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_cancel_pendingorder, null);
        bindPopupActions(contentView, id);
        popupWindow = new PopupDialog.Builder(getActivity())
                .setContentView(contentView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setDismissOnTouch(true)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            popupWindow.show(getActivity());
        }
    }

    /**
     * The left button sends the cancel request and leaves the dialog open until it succeeds; the
     * right button and the close icon only dismiss it.
     */
    private void bindPopupActions(View root, final String orderId) {
        root.findViewById(R.id.txt_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(orderId);
            }
        });
        root.findViewById(R.id.txt_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        root.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    /**
     * Sends an encrypted revoke request with suspendOrderId. On success it closes the dialog,
     * reloads the suspend list (whose count change also pulls history page 1) and shows a success
     * toast; on failure it shows the server message and leaves the dialog open.
     */
    private void cancelOrder(String orderId) {
        JSONObject obj = new JSONObject();
        obj.put("suspendOrderId", orderId);
        addDisposable(RetrofitClient.getInstance().getApiService()
                .revokeOrder(RequestEncryptor.encrypt(obj.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        createLoadingPage();
                        ToastHelper.showMessage("撤单成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastHelper.showMessage(msg);
                    }
                }));

    }

    /**
     * Records visibility for handleEvent. When the fragment becomes visible, each showing guide
     * popup held statically by TransactionHaveOderAdapterXGJJ is dismissed, is_first_lead_position
     * is saved as "0" and guidanceEnabled is set true. When it is hidden, guidanceEnabled is also
     * set true. No data is reloaded here.
     */
    @Override
    public void setUserVisibleHint( boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;

        if (isVisibleToUser) {
            // 当前 Fragment 显示到最前端
            com.blankj.utilcode.util.LogUtils.a("--------Fragment 重新显示到最前端");
            if (TransactionHaveOderAdapterXGJJ.profitLeadPopup != null && TransactionHaveOderAdapterXGJJ.profitLeadPopup.isShowing()) {
                TransactionHaveOderAdapterXGJJ.profitLeadPopup.dismiss();

                SpUtils.saveString(ApplicationEntrance.getInstance(), "is_first_lead_position", "0");

                TransactionHaveOderAdapterXGJJ.guidanceEnabled = true;

            }

            if (TransactionHaveOderAdapterXGJJ.unsubscribeLeadPopup != null && TransactionHaveOderAdapterXGJJ.unsubscribeLeadPopup.isShowing()) {
                TransactionHaveOderAdapterXGJJ.unsubscribeLeadPopup.dismiss();

                SpUtils.saveString(ApplicationEntrance.getInstance(), "is_first_lead_position", "0");

                TransactionHaveOderAdapterXGJJ.guidanceEnabled = true;
            }

        } else {
            // 当前 Fragment 不显示到最前端
            com.blankj.utilcode.util.LogUtils.a("--------Fragment 不在最前端显示");
            if (!TransactionHaveOderAdapterXGJJ.guidanceEnabled){
                TransactionHaveOderAdapterXGJJ.guidanceEnabled = true;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Checks registration first, so unregister is called only for a registered subscriber.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
