/*
 * Shows one of two short home-screen lists in a RecyclerView, either profit entries or articles,
 * chosen by tabMode (1 or 2). Construction inflates the layout, binds views, wires item clicks and
 * requests the list for the current mode at once; the two tab views change the mode later. Each
 * request fills its own backing list (profitItems or newsItems) and copies it into the shared
 * items list only while the mode still matches; if the request fails, it falls back to a list
 * cached under a fixed key. A tab switch reuses a non-empty backing list and only goes to the
 * network when that list is empty.
 */
package com.kx.taojin.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.JsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kx.taojin.R;
import com.kx.taojin.adapter.ProfitAndNewAdapter;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.entity.ProfitSquareBean;
import com.kx.taojin.entity.UmengEnum;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.activity.ArticleDetailActivity;
import com.kx.taojin.ui.activity.HeadlineAndNoticeActivity;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.ui.activity.ProfitSquareActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.tools.AnalyticsUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitAndNewsLayout extends LinearLayout {

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    /**
     * Created in init over the items list itself, so every change to items must be followed by
     * notifyDataSetChanged before the rows update.
     */
    ProfitAndNewAdapter adapter;

    @BindView(R.id.ylgc)
    TextView ylgcTv;

    @BindView(R.id.ylgc_divide)
    View ylgcDivideV;

    @BindView(R.id.zxzx)
    TextView zxzxTv;

    @BindView(R.id.zxzx_divide)
    View zxzxDivideV;

    /**
     * The list the adapter shows; its contents are swapped wholesale between profitItems and
     * newsItems, so a position in a click callback indexes into whichever tab is current.
     */
    List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Last non-empty profit result, kept so switching back to tab 1 needs no new request.
     */
    List<ProfitAndNewAdapter.ProfitItem> profitItems = new ArrayList<>();
    /**
     * Last non-empty article result, reused the same way for tab 2.
     */
    List<ProfitAndNewAdapter.ArticleItem> newsItems = new ArrayList<>();

    /**
     * 1 selects profit entries and 2 selects articles; it decides which request init makes and
     * whether a finished request may replace the displayed items.
     */
    int tabMode = 1;

    /**
     * Element types for reading cached lists back from Reservoir; the anonymous subclass keeps the
     * List element type, which a plain List class would lose to erasure.
     */
    Type profitListType = new JsonUtils.TypeToken<List<ProfitSquareBean>>() {
    }.getType();

    Type newsListType = new JsonUtils.TypeToken<List<BBSArticleListBean>>() {
    }.getType();

    /**
     * When super returns, the field initializer has already set tabMode to 1, so this assignment
     * must come before init for the passed mode to decide the first request.
     */
    public ProfitAndNewsLayout(Context context, int tabMode) {
        super(context);

        this.tabMode = tabMode;
        init(context);
    }

    /**
     * Inflation from XML leaves tabMode at 1, so this variant always starts on profit entries.
     */
    public ProfitAndNewsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Binds views before the adapter is attached, and ends by issuing the first request for the
     * current tabMode.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_profit_and_news, this);
        ButterKnife.bind(this);

        adapter = new ProfitAndNewAdapter(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes items, which holds only the current tab's entries; only type 2
                // rows that are ArticleItem open a detail page, and other rows ignore the tap.
                MultiItemEntity multiItemEntity = items.get(position);
                if (items.get(position).getItemType() == 2 && multiItemEntity instanceof ProfitAndNewAdapter.ArticleItem) {
                    // Only taps that isFastClick does not flag go on to reporting and navigation.
                    if (!ClickUtils.isFastClick()) {
                        BBSArticleListBean contentBean = ((ProfitAndNewAdapter.ArticleItem) multiItemEntity).getArticle();
                        String time = ReportUtils.currentDateTime();
                        ReportUtils.reportEventBasic(getContext(), "home", "click", "home_click_deal_detail", "用户点击首页交易机会的详情按钮时", "首页交易机会的详情按钮的单击点击事件", time, ReportUtils.currentDateTime());
                        // The analytics event carries the title, so it is skipped for an empty or
                        // null title while navigation still happens.
                        if (!TextUtils.isEmpty(contentBean.title)) {
                            AnalyticsUtils.trackEventWithProduct(getContext(), UmengEnum.HOME_SPECIALIST_REMARK, contentBean.title);
                        }
                        Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole article bean travels as a Serializable extra under bbs_item,
                        // so BBSArticleListBean must stay serializable for this to compile.
                        bundle.putSerializable("bbs_item", contentBean);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        // Fires for clicks on child views inside a row rather than on the row itself; only profit
        // rows react, opening product detail for the entry's typeId.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtils.isFastClick()) {
                    MultiItemEntity multiItemEntity = items.get(position);
                    if (multiItemEntity instanceof ProfitAndNewAdapter.ProfitItem) {
                        ProfitSquareBean contentBean = ((ProfitAndNewAdapter.ProfitItem) multiItemEntity).getProfit();
                        Intent intent = ProductDetailActivity_KXGJJ.createIntent(getContext(), contentBean.typeId);
                        getContext().startActivity(intent);
                    }
                }
            }
        });

        // Nested scrolling is off so an enclosing scrolling parent handles the drag and the list
        // moves with the page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Only the current mode's list is fetched here; the other list is fetched on its first tab
        // click.
        if (tabMode == 1) {
            getProfitList();
        } else {
            getNewsList();
        }
    }


    @OnClick({R.id.ylgc, R.id.zxzx})
    void onTabClick(View view) {
        int i = view.getId();
        // Colours are read on every click; the clicked tab gets bold text, the selected colour and
        // a visible divider, while the other tab is dimmed and its divider hidden.
        int colorSelected = getResources().getColor(R.color.color_373748);
        int colorUnSelected = getResources().getColor(R.color.color_959AA0);
        if (i == R.id.ylgc) {
            ylgcTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            zxzxTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ylgcTv.setTextColor(colorSelected);
            zxzxTv.setTextColor(colorUnSelected);
            ylgcDivideV.setVisibility(VISIBLE);
            zxzxDivideV.setVisibility(INVISIBLE);
            // Mode is set before the list swap so a request that completes afterwards targets the
            // right tab.
            tabMode = 1;
            // A non-empty stored result is shown at once; an empty one triggers a request, which
            // displays its own result if the mode is still 1.
            if (profitItems.size() != 0) {
                items.clear();
                items.addAll(profitItems);
                adapter.notifyDataSetChanged();
            } else {
                getProfitList();
            }
        }
        if (i == R.id.zxzx) {
            ylgcTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            zxzxTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ylgcTv.setTextColor(colorUnSelected);
            zxzxTv.setTextColor(colorSelected);
            ylgcDivideV.setVisibility(INVISIBLE);
            zxzxDivideV.setVisibility(VISIBLE);
            tabMode = 2;

            // Same rule for articles, checked against mode 2.
            if (newsItems.size() != 0) {
                items.clear();
                items.addAll(newsItems);
                adapter.notifyDataSetChanged();
            } else {
                getNewsList();
            }
        }
    }

    /**
     * Opens the full list for the current tab: mode 1 starts the profit square screen with no
     * extras, and mode 2 reports the click and opens the headline screen with to_headline_notice
     * set to to_specialist.
     */
    @OnClick(R.id.more)
    void onMoreClick() {
        if (!ClickUtils.isFastClick()) {
            if (tabMode == 1) {
                Intent intent = new Intent(getContext(), ProfitSquareActivity.class);
                getContext().startActivity(intent);
            }
            if (tabMode == 2) {
                String time = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(getContext(), "home", "click", "home_click_deal_more", "用户点击首页交易机会的更多按钮时", "首页交易机会的更多按钮的单击点击事件", time, ReportUtils.currentDateTime());
                Intent intent = new Intent(getContext(), HeadlineAndNoticeActivity.class);
                intent.putExtra("to_headline_notice", "to_specialist");
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * 获取首页盈利广场列表数据
     */
    private void getProfitList() {
        // Sends row 1 and pageSize 8 as string values, since the API takes a String map.
        Map<String, String> params = new HashMap<>(2);
        try {
            params.put("row", "1");
            params.put("pageSize", "8");

            RetrofitClient.getInstance().getApiService().getProfitSquareList(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<List<ProfitSquareBean>>() {
                        @Override
                        public void onSuccess(List<ProfitSquareBean> beans) {
                            // A null or empty response keeps whatever profitItems held before, so
                            // a blank reply never clears the list.
                            if (beans != null && beans.size() > 0) {
                                profitItems.clear();
                                profitItems.addAll(toProfitItems(beans));
                                // The response can arrive after the user has switched tabs; then
                                // only profitItems is updated, and the articles stay on screen
                                // until tab 1 is clicked again, which shows the stored result
                                // without a new request.
                                if (tabMode == 1) {
                                    items.clear();
                                    items.addAll(profitItems);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {

                            try {
                                //读取缓存
                                if (com.anupcowkur.reservoir.Reservoir.contains("reservoir_newest")) {
                                    List<ProfitSquareBean> newest = com.anupcowkur.reservoir.Reservoir.get(
                                            "reservoir_newest", profitListType);
                                    if (newest != null && newest.size() > 0) {
                                        profitItems.clear();
                                        profitItems.addAll(toProfitItems(newest));
                                        if (tabMode == 1) {
                                            items.clear();
                                            items.addAll(toProfitItems(newest));
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                // A cache read error is only logged, and the list keeps its
                                // previous contents.
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building the request or subscribing land here; they are
            // logged and nothing on screen changes.
            e.printStackTrace();
        }
    }


    private void getNewsList() {
        // Sends the fixed parameters type 9, row 1 and pageSize 5.
        Map<String, String> params = new HashMap<>(3);
        try {
            params.put("type", "9");
            params.put("row", "1");
            params.put("pageSize", "5");

            RetrofitClient.getInstance().getApiService().getArticleList(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<List<BBSArticleListBean>>() {
                        @Override
                        public void onSuccess(List<BBSArticleListBean> beans) {
                            if (beans != null && beans.size() > 0) {
                                newsItems.clear();
                                newsItems.addAll(toNewsItems(beans));
                                if (tabMode == 2) {
                                    items.clear();
                                    items.addAll(newsItems);
                                    adapter.notifyDataSetChanged();
                                }
                                // The raw beans are cached under reservoir_deal after every
                                // non-empty response, which is the key onFailure reads back; a
                                // write error is only logged.
                                try {
                                    com.anupcowkur.reservoir.Reservoir.put("reservoir_deal", beans);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            try {
                                //读取缓存
                                if (com.anupcowkur.reservoir.Reservoir.contains("reservoir_deal")) {
                                    List<BBSArticleListBean> deals = com.anupcowkur.reservoir.Reservoir.get(
                                            "reservoir_deal", newsListType);
                                    // Mirrors the success path: a non-empty cached list replaces
                                    // newsItems and is shown only while mode 2 is current.
                                    if (deals != null && deals.size() != 0) {
                                        newsItems.clear();
                                        newsItems.addAll(toNewsItems(deals));
                                        if (tabMode == 2) {
                                            items.clear();
                                            items.addAll(toNewsItems(deals));
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps each bean in a ProfitItem so the multi-type adapter can tell rows apart; order is
     * kept, and an empty list gives an empty result.
     */
    private List<ProfitAndNewAdapter.ProfitItem> toProfitItems(List<ProfitSquareBean> beans) {
        List<ProfitAndNewAdapter.ProfitItem> items = new ArrayList<>();
        for (ProfitSquareBean bean : beans) {
            items.add(new ProfitAndNewAdapter.ProfitItem(bean));
        }
        return items;
    }

    /**
     * Same wrapping with ArticleItem, the type that the row click handler looks for.
     */
    private List<ProfitAndNewAdapter.ArticleItem> toNewsItems(List<BBSArticleListBean> beans) {
        List<ProfitAndNewAdapter.ArticleItem> items = new ArrayList<>();
        for (BBSArticleListBean bean : beans) {
            items.add(new ProfitAndNewAdapter.ArticleItem(bean));
        }
        return items;
    }
}
