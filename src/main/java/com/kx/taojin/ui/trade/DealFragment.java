/*
 * Shows the five newest articles of type "9" in a LinearLayout, fetched on the first view creation
 * and again whenever event 6 arrives. A successful non-empty reply replaces the articles list, is
 * saved to the Reservoir cache under "reservoir_deal", and is rendered by ArticleListBinder into
 * the container. On failure, the last saved list, if any, is rendered instead. The container
 * lookup runs first in onCreateView because the request callback renders into it.
 */
package com.kx.taojin.ui.trade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.commonlibrary.utils.JsonUtils;
import com.kx.taojin.R;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.util.RxSchedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe：当日交易
 */
public class DealFragment extends CommonFragment {

  private LinearLayout container;
  private View rootView;
  /**
   * Holds the last successful non-empty reply; it is cleared and refilled rather than replaced.
   */
  List<BBSArticleListBean> articles = new ArrayList<>();
  /**
   * Generic type of the saved list, needed to read it back from the cache as a List of
   * BBSArticleListBean.
   */
  Type listType = new JsonUtils.TypeToken<List<BBSArticleListBean>>() {
  }.getType();

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_newest_message, null);
      removeLoadingPage();
      createLoadingPage();
    }
    return rootView;
  }

  private void removeLoadingPage() {
    container = (LinearLayout) rootView.findViewById(R.id.ll_newest);
  }

  private void createLoadingPage() {
    loadNewestMessages();
  }

  private void loadNewestMessages() {
    // Asks for row 1 with page size 5.
    Map<String, String> messageParams = new HashMap<>(3);
    try {
      messageParams.put("type", "9");
      messageParams.put("row", "1");
      messageParams.put("pageSize", "5");

      RetrofitClient.getInstance()
          .getApiService()
          .getArticleList(messageParams)
          .compose(RxSchedulers.applySchedulers())
          .subscribe(new ApiSubscriber<List<BBSArticleListBean>>() {
                   @Override
                   public void onSuccess(List<BBSArticleListBean> list) {
                     // A null or empty reply changes nothing: neither the shown list nor the
                     // cached copy is overwritten.
                     if (list != null && list.size() > 0) {
                       articles.clear();
                       articles.addAll(list);
                       try {
                         // A failed cache write is only logged; the new list is still rendered.
                         com.anupcowkur.reservoir.Reservoir.put("reservoir_deal", articles);
                       } catch (IOException e) {
                         e.printStackTrace();
                       }
                       ArticleListBinder.populateArticleList(articles, container);
                     }
                   }

                   @Override
                   public void onFailure(int code, String message) {
                     try {
                       // 请求失败时使用缓存的数据
                       if (com.anupcowkur.reservoir.Reservoir.contains("reservoir_deal")) {
                         // If nothing has been cached yet, the container keeps whatever it already
                         // shows.
                         ArticleListBinder.populateArticleList((List) com.anupcowkur.reservoir.Reservoir.get("reservoir_deal", listType), container);
                       }
                     } catch (IOException e) {
                       e.printStackTrace();
                     }
                   }
                 }
          );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void handleEvent(int msgWhat, Bundle arg) {
    super.handleEvent(msgWhat, arg);
    switch (msgWhat) {

      // Event 6 triggers a fresh fetch; every other event only reaches the parent handler.
      case 6:
        loadNewestMessages();
        break;
    }
  }


}
