/*
 * Shows a pull-to-refresh list of articles for one beginner category, chosen by a fragment
 * argument. It fetches from the server on load and again on every pull. initView must run before
 * loadData, because it builds the list, adapter and empty view that the request callback writes
 * to. The fragment also reports page start and end to analytics in onResume and onPause.
 */
package com.kx.taojin.ui.trade;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView;
import com.kx.taojin.R;
import com.kx.taojin.adapter.BeginnersAdapter;
import com.kx.taojin.entity.BBSArticleListBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.views.PagerFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * describe：初级课堂
 */
public class BeginnersFragment extends PagerFragment {


  private BeginnersAdapter adapter;
  private PullToRefreshListView listView;
  private View emptyView;
  private TextView emptyText;
  /**
   * Category read from the "home_beginners" argument; it is 0 when the key is absent.
   */
  private int beginnersType;
  /**
   * Sent as the "type" request parameter; any category other than 17, 18 or 19 leaves the default
   * "5".
   */
  private String typeCode = "5";

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_beginners;
  }

  @Override
  protected void initView(View root) {
    beginnersType = getArguments().getInt("home_beginners");
    listView = (PullToRefreshListView) root.findViewById(R.id.pullToRefreshListView);
    ListView content = listView.getRefreshableView();

    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The refresh indicator is closed at once, before the request starts, so it does not wait
        // for the reply.
        listView.onRefreshComplete();
        requestArticles();
      }
    });

    emptyView = root.findViewById(R.id.empty_root);
    emptyText = (TextView) root.findViewById(R.id.empty_tv);

    adapter = new BeginnersAdapter(content, getContext(), 1);
    content.setAdapter(adapter);
  }

  @Override
  protected void loadData() {
    super.loadData();
    // For example, category 18 sends type "6". The three checks test distinct values, so at most
    // one matches.
    if (17 == beginnersType) {
      typeCode = "5";
    }
    if (18 == beginnersType) {
      typeCode = "6";
    }
    if (19 == beginnersType) {
      typeCode = "7";
    }

    requestArticles();
  }

  private void requestArticles() {
    try {
      Map<String, String> maps = new HashMap<String, String>();
      maps.put("type", typeCode);
      // Requests row 1 with page size 100, so at most 100 articles are shown and no further pages
      // are fetched.
      maps.put("row", "1");
      maps.put("pageSize", "100");
      RetrofitClient.getInstance()
          .getApiService()
          .getArticleList(maps)
          .compose(RxSchedulers.applySchedulers())
          .subscribe(new ApiSubscriber<List<BBSArticleListBean>>() {
                   @Override
                   public void onSuccess(List<BBSArticleListBean> result) {
                     // A null or empty reply shows the empty view without touching the adapter, so
                     // any earlier items stay in the list underneath.
                     if (result != null && result.size() > 0) {
                       emptyView.setVisibility(View.GONE);
                       adapter.setItems(result);
                     } else {
                       emptyView.setVisibility(View.VISIBLE);
                     }
                   }

                   @Override
                   public void onFailure(int code, String message) {
                   }
                 }
          );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("BeginnersFragment");
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("BeginnersFragment");
  }

}
