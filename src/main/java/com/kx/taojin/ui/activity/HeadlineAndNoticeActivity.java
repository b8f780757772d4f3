/*
 * Shows a paged list of articles of one type in a RecyclerView, with the type chosen by the
 * "to_headline_notice" intent extra. onCreate sets up the list, its scroll handler and its refresh
 * callback, then loads page 1. Both the refresh callback and the scroll listener go through
 * requestArticles, which asks the article list API for 20 rows per page. Each result either
 * replaces or extends the articles list that the adapter renders. The page field is shared state:
 * it is reset to 1 for a reload and incremented for each further page, and the empty view takes
 * the list's place when nothing has loaded.
 */
package com.kx.taojin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;
import com.kx.taojin.adapter.HomeOpinionsAdapter;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.util.RxSchedulers;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.MyRefreshAnimHeader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadlineAndNoticeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.empty_iv)
    ImageView mEmptyIv;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.empty_root)
    LinearLayout mEmptyRoot;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private HomeOpinionsAdapter adapter;
    /**
     * Handed to the adapter when it is built and only ever changed in place with clear/addAll,
     * never reassigned.
     */
    private List<BBSArticleListBean> articles = new ArrayList<>();
    private MyRefreshAnimHeader refreshHeader;
    /**
     * 1-based page number sent under the "row" key. createLoadingPage resets it to 1, the scroll
     * listener increments it, and onFailure reads it to decide whether to show the empty view and
     * steps it back when a later page fails.
     */
    private int page = 1;
    private boolean isLoading;
    private boolean hasMore = true;
    private String extraType;
    /**
     * Article type sent under the "type" key; it stays "9" unless the intent extra matches one of
     * the three known values.
     */
    private String noticeType = "9";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headline_notice);
        ButterKnife.bind(this);
        // The views must be bound before removeLoadingPage uses them, and setup must finish before
        // createLoadingPage so the first request uses the noticeType chosen from the intent.
        removeLoadingPage();
        createLoadingPage();
    }

    /**
     * Wires the list, its scroll and refresh handlers, and reads the intent extra that picks the
     * title and noticeType; it sends no request itself.
     */
    private void removeLoadingPage() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new HomeOpinionsAdapter(R.layout.item_deal_chance_v125, articles);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Loads the next page when the last visible position is within the final two items
                // and the user is scrolling down. For example, with 20 items, reaching position 18
                // while dy > 0 requests page 2.
                if (!isLoading && hasMore
                        && lastCompletelyVisibleItemPosition >= layoutManager.getItemCount() - 2 && dy > 0) {
                    ++page;
                    requestArticles(false, page);
                }
            }
        });
        refreshHeader = new MyRefreshAnimHeader(this);
        setRefreshHeader(refreshHeader);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mSmartRefreshLayout.isRefreshing()) {
                    mSmartRefreshLayout.finishRefresh();
                }
                // Whatever triggers the refresh callback, the list restarts from page 1.
                createLoadingPage();
            }
        });
        Intent intent = getIntent();
        if (intent.hasExtra("to_headline_notice")) {
            extraType = intent.getStringExtra("to_headline_notice");
        }
        // A missing or unmatched extra leaves the layout's title and noticeType at "9". The three
        // values are distinct, so at most one branch applies.
        if (!TextUtils.isEmpty(extraType)) {
            if (extraType.equals("to_headline")) {
                mTitleBar.setTitle("淘金头条");
                noticeType = "8";
            }
            if (extraType.equals("to_notice")) {
                mTitleBar.setTitle("海浪公告");
                noticeType = "1";
            }
            if (extraType.equals("to_specialist")) {
                mTitleBar.setTitle("最新资讯");
                noticeType = "9";
            }
        }
    }

    /**
     * Called once, from removeLoadingPage, with the MyRefreshAnimHeader instance.
     */
    private void setRefreshHeader(RefreshHeader refreshHeader) {
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        mSmartRefreshLayout.setRefreshHeader(refreshHeader);
    }

    /**
     * Resets paging and requests page 1 in replace mode, so its result overwrites the current
     * list.
     */
    private void createLoadingPage() {
        page = 1;
        hasMore = true;
        requestArticles(true,page);
    }

    /**
     * The page parameter shadows the field; every request asks for 20 rows and sends the page
     * number under the "row" key.
     */
    private void requestArticles(final boolean refresh, int page) {
        final int requestedPage = page;
        Map<String, String> valueMap = new HashMap<>();
        try {
            valueMap.put("type", noticeType);
            valueMap.put("row", String.valueOf(page));
            valueMap.put("pageSize", "20");
            isLoading = true;
            RetrofitClient.getInstance().getApiService().getArticleList(valueMap)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<List<BBSArticleListBean>>() {
                        @Override
                        public void onSuccess(List<BBSArticleListBean> beans) {
                            isLoading = false;
                            // A reload replaces the list and a later page appends to it; either
                            // way the list is shown, the empty view is hidden and the adapter is
                            // told the data changed.
                            if (beans != null && beans.size() > 0) {
                                if (refresh) {
                                    articles.clear();
                                    articles.addAll(beans);
                                } else {
                                    articles.addAll(beans);
                                }
                                mEmptyRoot.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                // A null or empty result shows the empty view only when nothing is
                                // loaded yet, so a page with no more rows keeps the items already
                                // shown.
                                if (!refresh) {
                                    hasMore = false;
                                }
                                if (adapter != null) {
                                    if (adapter.getItemCount() == 0) {
                                        mRecyclerView.setVisibility(View.GONE);
                                        mEmptyRoot.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            isLoading = false;
                            // Reads the field rather than the argument: the empty view replaces
                            // the list only while on page 1, so a failed later page leaves the
                            // loaded items visible.
                            if (HeadlineAndNoticeActivity.this.page == 1) {
                                mRecyclerView.setVisibility(View.GONE);
                                mEmptyRoot.setVisibility(View.VISIBLE);
                            }
                            if (!refresh && HeadlineAndNoticeActivity.this.page == requestedPage) {
                                HeadlineAndNoticeActivity.this.page = requestedPage - 1;
                            }
                        }
                    });

        } catch (Exception e) {
            isLoading = false;
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The paired MobclickAgent resume and pause calls let Umeng analytics track time spent on
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
