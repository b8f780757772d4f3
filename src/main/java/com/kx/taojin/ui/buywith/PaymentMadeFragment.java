/*
 * Shows a pull-to-refresh list of delivery records fetched from the queryDelivery API with status
 * "0", and swaps in an empty-state text view when nothing comes back. initView binds the views and
 * wires up the adapter and the click and refresh listeners. onResume and each pull call
 * refreshData, which calls loadData for page 1. loadData sends an encrypted JSON body, and its
 * callback either fills the shared beans list and hands it to the adapter or, on failure, clears
 * both. Tapping a row opens DetailsActivity with that row's bean.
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
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.DetailsActivity;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.views.PagerFragment;

import java.util.ArrayList;

import org.json.JSONObject;

public class PaymentMadeFragment extends PagerFragment {


    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    @BindView(R.id.view_empty)
    TextView mViewEmpty;
    private ListView listView;


    private PaymentMadeAdapter adapter;

    /**
     * Backing list for the adapter. loadData replaces its contents on a refresh and appends
     * otherwise, then passes it to adapter.setItems.
     */
    private ArrayList<QueryDeliveryBean.ListBean> beans = new ArrayList<>();


    /**
     * 积分
     */
    private TextView tvIntegral;

    /**
     * 余额
     */
    private TextView tvMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expertordercenterbeing;
    }

    @Override
    protected void initView(View view) {
        // Must run first, because the lines below use pullToRefreshListView, which stays null
        // until the binding assigns it.
        ButterKnife.bind(this, view);
        listView = pullToRefreshListView.getRefreshableView();
        // PULL_FROM_START allows only a pull-down refresh, so there is no pull-up gesture that
        // asks for further pages.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView.setOnRefreshListener(createRefreshListener());
        adapter = new PaymentMadeAdapter(getActivity(), listView, createAdapterCallback());
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds ListBean rows, so this cast matches what setItems last
                // received.
                QueryDeliveryBean.ListBean bean = (QueryDeliveryBean.ListBean) adapter.getItem(position);
                Intent intent = new Intent(getContext(), DetailsActivity.class);
                intent.putExtra("QueryDeliveryBean",bean);
                startActivity(intent);
            }
        });

        // The header is inflated with no parent and is not added to the list here; initHeader only
        // looks up its two text views and sets their typeface.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_meordercenterhistory, null);
        initHeader(header);
    }

    private void initHeader( View view ){
        tvIntegral = view.findViewById(R.id.tv_integral);
        tvMoney = view.findViewById(R.id.tv_money);


        AppUtils.setDinTypeface(tvIntegral, getActivity());
        AppUtils.setDinTypeface(tvMoney, getActivity());
    }

    /**
     * Returns an anonymous Callback that overrides no methods.
     */
    public PaymentMadeAdapter.Callback createAdapterCallback() {
        return new PaymentMadeAdapter.Callback() {


        };
    }

    private PullToRefreshBase.OnRefreshListener createRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                if (pullToRefreshListView != null) {
                    // Ends the refresh indicator at once, before the request is sent, so the
                    // spinner does not wait for the response.
                    pullToRefreshListView.onRefreshComplete();
                }
                refreshData();
            }
        };
    }

    private void refreshData() {
        // Resets the field to 1. loadData takes a parameter of the same name, which shadows this
        // field inside its callback.
        pageNum = 1;
        loadData(true, pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from DetailsActivity shows fresh data.
        refreshData();
    }

    private int pageNum = 1;

    private void loadData(final boolean isRefresh, final int pageNum  ){
        JSONObject json = new JSONObject();
        try {
            // pageSize and status are sent as strings, while pageNum is sent as an integer. Status
            // "0" is the only value that differs from ToReceivedFragment's request.
            json.put("pageNum", 1);
            json.put("pageSize", "10");
            json.put("status", "0");

            RetrofitClient.getInstance()
                    .getApiService()
                    .queryDelivery(RequestEncryptor.encrypt(json.toString()))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribeWith(new ApiSubscriber<QueryDeliveryBean>() {
                        @Override
                        public void onSuccess(QueryDeliveryBean data) {
                            // pageNum here is the final parameter, not the field. refreshData
                            // always passes 1, so this branch sets visibility on every refresh.
                            if (pageNum == 1) {
                                if ( data!=null && data.getList() != null && data.getList().size() != 0) {
                                    pullToRefreshListView.setVisibility(View.VISIBLE);
                                    mViewEmpty.setVisibility(View.GONE);
                                }else {
                                    pullToRefreshListView.setVisibility(View.GONE);
                                    mViewEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                            // A null or empty list leaves beans and the adapter untouched. For
                            // example, a refresh that returns 3 rows clears beans, adds the 3 and
                            // shows the list; a later refresh that returns 0 rows hides the list
                            // behind the empty view, but the adapter still holds the old 3.
                            if (data != null && data.getList() != null && data.getList().size() > 0) {
                                if (isRefresh) {
                                    beans.clear();
                                    beans.addAll(data.getList());
                                } else {
                                    beans.addAll(data.getList());
                                }
                                adapter.setItems(beans);
                            }
                        }
                        @Override
                        public void onFailure(int code, String msg) {
                            // Clears both the backing list and the adapter so that a later success
                            // starts from nothing, then shows the empty view.
                            beans.clear();
                            adapter.clear();
                            pullToRefreshListView.setVisibility(View.GONE);
                            mViewEmpty.setVisibility(View.VISIBLE);
                        }
                    });
        } catch ( Exception e ) {
            // Reached if building the JSON, encrypting it or starting the request throws. The
            // error is only printed and the views keep their current state.
            e.printStackTrace();
        }
    }
}
