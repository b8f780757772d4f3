/*
 * Shows a pull-to-refresh list of delivery records queried with status "2", and switches to an
 * empty-state text when there are none. initView sets up the list, the adapter and row clicks.
 * Both onResume and every pull go through reload, which calls loadData for page 1 as a refresh.
 * loadData sends an encrypted JSON request and either replaces or extends the items list before
 * handing it to the adapter; a failure empties everything.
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

public class CompletedFragment extends PagerFragment {

  /**
   * The single list that backs the adapter: loadData clears it on refresh and appends to it
   * otherwise, and onFailure empties it.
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
        // The record travels in the Intent under the key "QueryDeliveryBean", so ListBean must be
        // Serializable or Parcelable for putExtra to accept it.
        com.kx.taojin.entity.QueryDeliveryBean.ListBean listBean = (QueryDeliveryBean.ListBean) adapter.getItem(position);
        Intent intent = new Intent(getContext(), DetailsActivity.class);
        intent.putExtra("QueryDeliveryBean", listBean);
        startActivity(intent);
      }
    });
    // Inflated without a parent; initHeader then looks up two of its text views and applies the
    // Din typeface to them.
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
    // An empty anonymous implementation, so the adapter gets a callback that overrides nothing.
    return new PaymentMadeAdapter.Callback() {
    };
  }

  private PullToRefreshBase.OnRefreshListener createRefreshListener() {
    return new PullToRefreshBase.OnRefreshListener() {
      @Override public void onRefresh(PullToRefreshBase refreshView) {
        // The view binding's unbind sets this field to null, so a refresh after that skips this
        // call but still reloads.
        if (pullToRefreshListView != null) {
          pullToRefreshListView.onRefreshComplete();
      }
      reload();
      }
    };
  }

  /**
   * Every load in this fragment goes through here with page 1 and refresh true, so a reply
   * replaces the list instead of extending it.
   */
  private void reload(){
    pageNum = 1;
    loadData(true, pageNum);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on every resume refreshes the list after returning from DetailsActivity or any
    // other screen.
    reload();
  }

  private void loadData(final boolean refresh, final int page) {
      JSONObject jsonObj = new JSONObject();
      try {
        // pageNum is sent as a number, while pageSize and status are strings; status "2" is the
        // only difference from FailFragment's request.
        jsonObj.put("pageNum", 1);
        jsonObj.put("pageSize", "10");
        jsonObj.put("status", "2");
      RetrofitClient.getInstance().getApiService()
            .queryDelivery(RequestEncryptor.encryptRequest(jsonObj.toString()))
          .compose(RxSchedulers.applySchedulers())
          .subscribeWith(new ApiSubscriber<QueryDeliveryBean>(){
            @Override public void onSuccess(QueryDeliveryBean deliveryBean) {
              // The toggle between list and empty text runs only for page 1. A null or empty reply
              // hides the list but leaves the old items in memory: for example, a refresh that
              // returns 0 records shows mViewEmpty without touching items.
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
                // With refresh set, 10 old records and 4 new ones leave 4; without it the list
                // would grow to 14.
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
                  // Both the backing list and the adapter's items are cleared, and then the empty
                  // text replaces the list.
                  items.clear();
                  adapter.clear();
                  pullToRefreshListView.setVisibility(View.GONE);
                  mViewEmpty.setVisibility(View.VISIBLE);
            }
          });
        } catch (Exception e) {
          // Catches errors from building the JSON or assembling the call; they are only printed,
          // and the screen stays as it was.
          e.printStackTrace();
        }
      }
}
