/*
 * Shows a paged list from getProfitSquareList in a pull-to-refresh list. Pull-to-refresh and the
 * first load restart at page 1 with a clean list. The listener from removeLoadingPage, handed to
 * the adapter, advances pageIndex and appends the next page. loadProducts merges each result into
 * productList, swaps the list for the empty view when nothing is shown, and rolls pageIndex back
 * when a load-more request brings nothing or fails.
 */
package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView;
import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;
import com.kx.taojin.adapter.ProfitSquareAdapter;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.ProfitSquareBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.util.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitSquareActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.empty_root)
    LinearLayout mEmptyRoot;

    private ListView listView;
    private ProfitSquareAdapter adapter;

    private List<ProfitSquareBean> productList=new ArrayList<>();
    /**
     * Last requested page; the callbacks compare it with the request's own page before rolling it
     * back.
     */
    private int pageIndex=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_square);
        ButterKnife.bind(this);
        createLoadingPage();
        loadFirstPage();
    }

    private void createLoadingPage() {
        listView = mPullToRefreshListView.getRefreshableView();
        adapter = new ProfitSquareAdapter(this, listView, removeLoadingPage());
        listView.setAdapter(adapter);
        mPullToRefreshListView.setOnRefreshListener(createRefreshListener());
        mTitleBar.setTitle("盈利广场");
    }

    private PullToRefreshBase.OnRefreshListener createRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // The pull indicator is closed at once, before the request is made, so it does not
                // wait for the result.
                mPullToRefreshListView.onRefreshComplete();
                // 重新加载条目
                pageIndex=1;
                loadProducts(true, pageIndex);
            }
        };
    }

    private void loadFirstPage() {
        pageIndex=1;
        loadProducts(true, pageIndex);
    }

    /**
     * Each call of onLoadMore raises pageIndex and asks for that page to be appended; the position
     * argument is not used.
     */
    public ProfitSquareAdapter.LoadMoreListener removeLoadingPage() {
        return new ProfitSquareAdapter.LoadMoreListener() {

            @Override
            public void onLoadMore(Integer position) {
                pageIndex++;
                loadProducts(false, pageIndex);
            }

        };
    }

    /**
     * Sends the page number under "row" with a page size of 20, and isClean replaces productList
     * instead of appending. The pageIndex parameter shadows the field, so the callbacks reach the
     * field through ProfitSquareActivity.this.
     */
    private void loadProducts(final boolean isClean, final int pageIndex) {
        Map<String,String> map=new HashMap<>(3);
        try {
            map.put("row",String.valueOf(pageIndex));
            map.put("pageSize","20");
            RetrofitClient.getInstance().getApiService()
                    . getProfitSquareList(map)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<List<ProfitSquareBean>>() {
                        @Override
                        public void onSuccess(List<ProfitSquareBean> list) {
                            if (null != list && list.size() > 0) {
                                if (isClean) {
                                    productList.clear();
                                    productList.addAll(list);
                                } else {
                                    productList.addAll(list);
                                }
                                mEmptyRoot.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                adapter.setItems( productList);
                            } else {
                                // On an empty load-more page, pageIndex is lowered only if no
                                // newer request has moved it: a request for page 4 that returns
                                // nothing sets it back to 3, so the next load-more asks for page 4
                                // again.
                                if (isClean) {
                                    productList.clear();
                                    adapter.setItems(productList);
                                } else if (ProfitSquareActivity.this.pageIndex == pageIndex) {
                                    ProfitSquareActivity.this.pageIndex--;
                                }
                                if (null != adapter && adapter.getCount() == 0) {
                                    listView.setVisibility(View.GONE);
                                    mEmptyRoot.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            // A failure while at page 1 shows the empty view in place of the list.
                            if (ProfitSquareActivity.this.pageIndex == 1) {
                                listView.setVisibility(View.GONE);
                                mEmptyRoot.setVisibility(View.VISIBLE);
                            }
                            // A failed load-more is rolled back under the same check as an empty
                            // page.
                            if (!isClean && ProfitSquareActivity.this.pageIndex == pageIndex) {
                                ProfitSquareActivity.this.pageIndex--;
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while setting up the request land here; they are printed and
            // the list is left unchanged.
            e.printStackTrace();
        }
    }

}
