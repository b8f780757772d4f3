/*
 * Shows one pull-to-refresh paged list: profit-and-loss records when "fund_key" is 5, or cash-flow
 * records when it is 6. initView reads the key and installs the matching adapter. loadData and
 * pull-down both reset pageNum to 1 and fetch page 1, and the adapters' load-more callbacks
 * increase pageNum and fetch the next page. Requests are JSON bodies passed through
 * RequestEncryptor and sent with Retrofit. Each non-empty response fills a buffer that is copied
 * into the list the adapter shows, and an empty-state message appears when nothing is shown.
 */
package com.kx.taojin.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.adapter.CashFlowAdapter;
import com.kx.taojin.adapter.ProfitLossAdapter;
import com.kx.taojin.entity.CashFlowBean;
import com.kx.taojin.entity.MyCapitalFlowBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.views.PagerFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfitLossFragment extends PagerFragment {

    private PullToRefreshListView refreshListView;
    private ListView listView;


    private ProfitLossAdapter profitLossAdapter;
    private List<MyCapitalFlowBean.ListBean> capitalFlowList = new ArrayList<>();
    /**
     * Every caller passes refresh as true, so this buffer is cleared on each response and holds
     * only the latest page.
     */
    private List<MyCapitalFlowBean.ListBean> capitalFlowBuffer = new ArrayList<>();

    private List<CashFlowBean.ListBean> cashFlowList = new ArrayList<>();
    private List<CashFlowBean.ListBean> cashFlowBuffer = new ArrayList<>();
    private CashFlowAdapter cashFlowAdapter;

    /**
     * Shared by both list types. It is reset to 1 on load or refresh, and the load-more listeners
     * increase it before each request.
     */
    private int pageNum = 1;

    private LinearLayout noDataLayout;
    private TextView emptyTextView;

    /**
     * Any value other than 5 or 6 leaves both adapters null and loads nothing.
     */
    private int fundKey;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit_loss;
    }

    @Override
    protected void initView(View rootView) {
        // The loading view stays until a response arrives; both onSuccess and onFailure hide it.
        showLoading(R.id.root);

        Bundle bundle = getArguments();
        // Arguments must be present, as ProfitLossActivity supplies them. getInt returns 0 for a
        // missing key, which matches neither branch.
        fundKey = bundle.getInt("fund_key");
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pullToRefreshListView);
        emptyTextView = (TextView) rootView.findViewById(R.id.home_bottom_empty_tv);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
        listView = (ListView) refreshListView.getRefreshableView();


        // Only pulling down from the top refreshes. Further pages come from the adapter's
        // load-more callback, not from pulling at the end.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(createRefreshListener());
        if (fundKey == 5) {//盈亏明细
            // The load-more listener fields are initialized with the fragment, before initView
            // runs, so the adapter never receives null here.
            profitLossAdapter = new ProfitLossAdapter(getContext(), listView, profitLossListener);
            listView.setAdapter(profitLossAdapter);
        } else if (fundKey == 6) {//现金流水
            cashFlowAdapter = new CashFlowAdapter(getContext(), listView, cashFlowListener);
            listView.setAdapter(cashFlowAdapter);
        }


    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each load starts again from page 1, so a reload rebuilds the list rather than appending
        // to it.
        pageNum = 1;
        if (fundKey == 5) {//盈亏明细
            loadProfitLossData(true, pageNum);
        } else if (fundKey == 6) {//现金流水
            loadCashFlowData(true, pageNum);
        }

    }

    private PullToRefreshBase.OnRefreshListener createRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // The pull indicator is closed right away, before the request completes, not when
                // the response arrives.
                refreshListView.onRefreshComplete();
                pageNum = 1;
                if (fundKey == 5) {//盈亏明细
                    loadProfitLossData(true, pageNum);
                } else if (fundKey == 6) {//现金流水
                    loadCashFlowData(true, pageNum);
                }
            }
        };
    }

    private void loadProfitLossData(final boolean refresh, final int page) {
        // opens the login screen instead of sending the request
        if (!AppUtils.isLoggedIn()) {
            openActivity(LoginAndRegisterActivity.class);
            hideLoading();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // Asks the server for page number page with 10 records per page. The status field is
            // fixed at "R" for this list.
            object.put("pageNum", page);
            object.put("status", "R");
            object.put("pageSize", 10);

            RetrofitClient.getInstance().getApiService().getCapitalFlow(RequestEncryptor.encrypt(object.toString())).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<MyCapitalFlowBean>() {
                @Override
                public void onSuccess(MyCapitalFlowBean data) {
                    hideLoading();
                    // A null or empty list leaves the buffers and the shown list untouched. It
                    // only shows the empty message when the adapter has no rows yet.
                    if (data.getList() != null && data.getList().size() > 0) {
                        if (refresh) {
                            capitalFlowBuffer.clear();
                            capitalFlowBuffer.addAll(data.getList());
                        } else {
                            capitalFlowBuffer.addAll(data.getList());
                        }

                        // Trace: on page 1 the list is cleared and then gets page 1 from the
                        // buffer. On load-more page 2 the buffer holds only page 2, the list keeps
                        // page 1, and page 2 is appended, giving up to 20 rows.
                        if (page == 1) {
                            capitalFlowList.clear();
                        }


                        if (page == 1) {
                            cashFlowList.clear();
                        }

                        if (fundKey == 5) {
                            capitalFlowList.addAll(capitalFlowBuffer);
                            if (capitalFlowList != null && capitalFlowList.size() > 0) {

                                listView.setVisibility(View.VISIBLE);
                                noDataLayout.setVisibility(View.GONE);

                                profitLossAdapter.setItems(capitalFlowList);
                            } else {
                                if (profitLossAdapter != null && profitLossAdapter.getCount() == 0) {
                                    listView.setVisibility(View.GONE);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    emptyTextView.setText("暂时还没有记录哦~~");
                                }

                            }
                        }
                    } else {
                        // The empty state only replaces the list when the adapter shows no rows,
                        // so an empty later page keeps earlier rows visible.
                        if (profitLossAdapter != null && profitLossAdapter.getCount() == 0) {
                            listView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            emptyTextView.setText("暂时还没有记录哦~~");
                        }

                    }

                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    // On failure the server's message is shown as a toast, and the list stays as
                    // it was.
                    ToastHelper.showMessage(msg);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 加载现金流水
     */
    private void loadCashFlowData(final boolean refresh, final int page) {
        // Like the profit-and-loss loader, this one sends nothing when the user is not logged
        // in.
        if (AppUtils.isLoggedIn()) {
            JSONObject object = new JSONObject();
            try {
                object.put("pageNum", page);
                // Same paging as the profit-and-loss request, 10 records per page, but with status
                // "W".
                object.put("status", "W");
                object.put("pageSize", 10);

                RetrofitClient.getInstance().getApiService().getCashFlow(RequestEncryptor.encrypt(object.toString())).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<CashFlowBean>() {
                    @Override
                    public void onSuccess(CashFlowBean data) {
                        hideLoading();
                        if (data.getList() != null && data.getList().size() > 0) {
                            if (refresh) {
                                cashFlowBuffer.clear();
                                cashFlowBuffer.addAll(data.getList());
                            } else {
                                cashFlowBuffer.addAll(data.getList());
                            }

                            // Cleared only on page 1. On load-more page 2 the buffer holds only
                            // page 2, the list keeps page 1, and page 2 is appended.
                            if (page == 1) {
                                cashFlowList.clear();
                            }

                            if (fundKey == 6) {
                                cashFlowList.addAll(cashFlowBuffer);
                                if (cashFlowList != null && cashFlowList.size() > 0) {

                                    listView.setVisibility(View.VISIBLE);
                                    noDataLayout.setVisibility(View.GONE);

                                    cashFlowAdapter.setItems(cashFlowList);
                                } else {
                                    if (cashFlowAdapter != null && cashFlowAdapter.getCount() == 0) {
                                        listView.setVisibility(View.GONE);
                                        noDataLayout.setVisibility(View.VISIBLE);
                                        emptyTextView.setText("暂时还没有记录哦~~");
                                    }

                                }
                            }
                        } else {
                            if (cashFlowAdapter != null && cashFlowAdapter.getCount() == 0) {
                                listView.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                                emptyTextView.setText("暂时还没有记录哦~~");
                            }

                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastHelper.showMessage(msg);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            hideLoading();
        }

    }


    /**
     * The page number the adapter passes in is not used; the fragment's own pageNum decides which
     * page is fetched.
     */
    CashFlowAdapter.LoadMoreListener cashFlowListener = new CashFlowAdapter.LoadMoreListener() {
        @Override
        public void onLoadPage(Integer page) {
            pageNum++;
            loadCashFlowData(true, pageNum);
        }
    };

    ProfitLossAdapter.OnLoadMoreListener profitLossListener = new ProfitLossAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore(Integer page) {
            pageNum++;
            loadProfitLossData(true, pageNum);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-tracking span that onResume starts with the same name, so the two names
        // must match.
        MobclickAgent.onPageEnd("ProfitLossFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ProfitLossFragment");
    }
}
