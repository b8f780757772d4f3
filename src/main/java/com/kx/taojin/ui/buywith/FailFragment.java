/*
 * Shows a pull-to-refresh list of delivery records queried with status "3", and switches to an
 * empty-state text when there are none. initView prepares the list, the adapter and row clicks.
 * onResume and each pull call reload, which always loads page 1 as a refresh. loadData posts an
 * encrypted JSON request, then replaces or appends to the items list and passes it to the adapter;
 * a failure clears everything.
 */
package com.kx.taojin.ui.buywith;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.views.pulltorefresh.PullToRefreshBase;
import com.app.commonlibrary.views.pulltorefresh.PullToRefreshListView;
import com.kx.taojin.R;
import com.kx.taojin.adapter.PaymentMadeAdapter;
import com.kx.taojin.entity.QueryDeliveryBean;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.DetailsActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.views.PagerFragment;

import java.util.ArrayList;

import org.json.JSONObject;

public class FailFragment  extends PagerFragment {

  /**
   * Backs the adapter; a refresh clears it before adding, other loads append, and onFailure
   * empties it.
   */
  private ArrayList<QueryDeliveryBean.ListBean> items = new ArrayList<>();
  @BindView(R.id.pullToRefreshListView) PullToRefreshListView pullToRefreshListView;
  @BindView(R.id.view_empty) TextView mViewEmpty;
  private PaymentMadeAdapter adapter;
  private ListView listView;
  private TextView integralText;
  private TextView moneyText;
  private int pageNum = 1;

  @Override protected int getLayoutId() {
    return R.layout.fragment_expertordercenterbeing;
  }

  @Override protected void initView(View view) {
    ButterKnife.bind(this, view);
    listView = pullToRefreshListView.getRefreshableView();
    // Only a pull down from the top of the list triggers onRefresh.
    pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    pullToRefreshListView.setOnRefreshListener(createRefreshListener());
    adapter = new PaymentMadeAdapter(getActivity(), listView, createItemListener());
    pullToRefreshListView.setAdapter(adapter);
    pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record is passed to DetailsActivity under the key "QueryDeliveryBean", so ListBean
        // must be Serializable or Parcelable for putExtra to accept it.
        com.kx.taojin.entity.QueryDeliveryBean.ListBean listBean = (QueryDeliveryBean.ListBean) adapter.getItem(position);
        Intent intent = new Intent(getContext(), DetailsActivity.class);
        intent.putExtra("QueryDeliveryBean", listBean);
        startActivity(intent);
      }
    });
    // Inflated without a parent; initHeader then only looks up its integral and money text views
    // and sets their typeface.
    View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_meordercenterhistory, null);
    initHeader(headerView);
  }

  private void initHeader(View headerView){
    integralText = (TextView) headerView.findViewById(R.id.tv_integral);
    moneyText = (TextView) headerView.findViewById(R.id.tv_money);
    AppUtils.setDinTypeface(integralText, getActivity());
    AppUtils.setDinTypeface(moneyText, getActivity());
  }

  public PaymentMadeAdapter.Callback createItemListener() {
    // An empty anonymous implementation, so the adapter receives a callback that overrides
    // nothing.
    return new PaymentMadeAdapter.Callback() {
    };
  }

  private PullToRefreshBase.OnRefreshListener createRefreshListener() {
    return new PullToRefreshBase.OnRefreshListener() {
      @Override public void onRefresh(PullToRefreshBase refreshView) {
        // unbind in the view binding nulls this field, so a refresh after that skips this call but
        // still reloads.
        if (pullToRefreshListView != null) {
          pullToRefreshListView.onRefreshComplete();
        }
        reload();
      }
    };
  }

  /**
   * Both callers go through here, so every request is page 1 with refresh true and a reply always
   * replaces the list.
   */
  private void reload(){
    pageNum = 1;
    loadData(true, pageNum);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on every resume refreshes the list after coming back from DetailsActivity.
    reload();
  }

  private void loadData(final boolean refresh, final int page) {
    JSONObject jsonObj = new JSONObject();
    try {
      // pageNum is sent as a number, while pageSize and status are strings; this request differs
      // from CompletedFragment's only by status "3".
      jsonObj.put("pageNum", 1);
      jsonObj.put("pageSize", "10");
      jsonObj.put("status", "3");
    RetrofitClient.getInstance().getApiService()
          .queryDelivery(RequestEncryptor.encryptRequest(jsonObj.toString()))
        .compose(RxSchedulers.applySchedulers())
        .subscribeWith(new ApiSubscriber<QueryDeliveryBean>(){
          @Override public void onSuccess(QueryDeliveryBean deliveryBean) {
            // Visibility is decided only for page 1. For example, an empty reply on refresh hides
            // the list and shows mViewEmpty, while the items from the previous load stay in
            // memory.
            if(page == 1){
              if (deliveryBean == null || deliveryBean.getList() == null || deliveryBean.getList().size() == 0) {
                pullToRefreshListView.setVisibility(View.GONE);
                mViewEmpty.setVisibility(View.VISIBLE);
              } else {
                pullToRefreshListView.setVisibility(View.VISIBLE);
                mViewEmpty.setVisibility(View.GONE);
              }
            }

            if (deliveryBean != null && deliveryBean.getList() != null && deliveryBean.getList().size() > 0) {
              // A refresh with 10 old records and 3 new ones leaves 3; a non-refresh load would
              // leave 13.
              if (refresh) {
                        items.clear();
                        items.addAll(deliveryBean.getList());
              } else {
                        items.addAll(deliveryBean.getList());
              }
              adapter.setItems(items);
            }
          }

          @Override public void onFailure(int code, String msg) {
                // Clears the backing list and tells the adapter to clear too, so a failure never
                // leaves stale rows behind the empty text.
                items.clear();
                adapter.clear();
                pullToRefreshListView.setVisibility(View.GONE);
                mViewEmpty.setVisibility(View.VISIBLE);
          }
        });
      } catch (Exception e) {
        // JSON or request-building errors are only printed, and the visible list is left
        // unchanged.
        e.printStackTrace();
      }
    }
}
