package com.kx.taojin.ui.transaction;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kx.taojin.R;
import com.kx.taojin.adapter.PendingOrderInAdapterNew;
import com.kx.taojin.base.CommonFragment;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.PendingOrderInBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.views.PopupDialog;

import java.util.ArrayList;
import java.util.List;

public class PendingOrderInFragment extends CommonFragment {

    private View rootView;
    @BindView(R.id.lin_empty)
    LinearLayout linEmpty;
    @BindView(R.id.txt_empty_content)
    TextView txtEmptyContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lin_recyclerView)
    LinearLayout linRecyclerView;
    @BindView(R.id.txt_goto_fast)
    TextView txt_goto_fast;//点击快速开仓

    private PendingOrderInAdapterNew adapter;
    private List<PendingOrderInBean> pendingOrders = new ArrayList<>();
    List<PendingOrderInBean> displayList = new ArrayList<>();  // 仅用于 UI 展示的列表
    private String lastTypeId="";

    public PendingOrderInFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pendingorder_in, null);
            ButterKnife.bind(this, rootView);
            setupViews();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOrders();
    }

    private void setupViews() {
        adapter = new PendingOrderInAdapterNew(R.layout.list_pendingorder_in);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.rel_top:
                        if (!TextUtils.isEmpty(((PendingOrderInBean) PendingOrderInFragment.this.adapter.getData().get(position)).getTypeId())) {
                            openProductDetail(((PendingOrderInBean) PendingOrderInFragment.this.adapter.getData().get(position)).getTypeId());
                        }
                        break;
                    case R.id.txt_cancel_pendingorder:
                        if (!TextUtils.isEmpty(((PendingOrderInBean) PendingOrderInFragment.this.adapter.getData().get(position)).getSuspendOrder())) {
                            showCancelPopup(((PendingOrderInBean) PendingOrderInFragment.this.adapter.getData().get(position)).getSuspendOrder());
                        } else {
                            ToastHelper.showMessage("发生未知错误，请联系客服");
                        }
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        txt_goto_fast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.post(23);
            }
        });
    }

    @Override
    public void handleEvent(int eventCode, Bundle extraData) {
        super.handleEvent(eventCode, extraData);
        switch (eventCode) {
            case 19:
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                    buildDisplayList();
                }
                break;
            case 89:
                loadOrders();
                break;
            case 96:
                loadOrders();
                break;
            default:
                break;
        }
    }

    /**
     * 基于 pendingOrders 构建展示用的 displayList，并合入最新行情。
     * 同品种连续的挂单中，隐藏第2条及之后与前一条品名相同的项目标题栏。
     */
    private void buildDisplayList() {
        displayList.clear();
        lastTypeId = "";
        for (int i = 0; i < pendingOrders.size(); i++) {
            PendingOrderInBean bean = pendingOrders.get(i);

            // 标题栏：同品种连续出现时只在第一条显示
            if (!TextUtils.isEmpty(lastTypeId) && !TextUtils.isEmpty(bean.getTypeId())
                    && TextUtils.equals(lastTypeId, bean.getTypeId())) {
                bean.setShowHeader(false);
            } else {
                bean.setShowHeader(true);
                lastTypeId = bean.getTypeId();
            }

            // 从最新行情数据覆盖价格显示
            if (MarketState.marketList != null && MarketState.marketList.size() > 0) {
                for (HomeMarketBean marketBean : MarketState.marketList) {
                    if (TextUtils.equals(marketBean.contract, bean.getTypeId())) {
                        if (marketBean.price != null) bean.setCurrentPrice(marketBean.price);
                        if (!TextUtils.isEmpty(marketBean.decline)) bean.setGrowthSize(marketBean.decline);
                        if (!TextUtils.isEmpty(marketBean.declinePercent)) bean.setQuotechange(marketBean.declinePercent);
                        break;
                    }
                }
            }

            displayList.add(bean);
        }
        adapter.setNewData(displayList);
    }

    private void loadOrders() {
        if(!AppUtils.isLoggedIn()) return;
        addDisposable(RetrofitClient.getInstance().getApiService().getPendingOrders()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<List<PendingOrderInBean>>() {
                    @Override
                    public void onSuccess(List<PendingOrderInBean> list) {
                        if (list != null && list.size() > 0) {
                            linEmpty.setVisibility(View.GONE);
                            linRecyclerView.setVisibility(View.VISIBLE);
                            pendingOrders = list;
                            if(adapter != null) {
                                buildDisplayList();
                            }
                        }else {
                            linEmpty.setVisibility(View.VISIBLE);
                            linRecyclerView.setVisibility(View.GONE);
                            txtEmptyContent.setText("当前没有挂单信息哦～");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        linEmpty.setVisibility(View.VISIBLE);
                        linRecyclerView.setVisibility(View.GONE);
                        txtEmptyContent.setText("当前没有挂单信息哦～");
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private PopupDialog popupDialog;

    public void showCancelPopup(final String orderId) {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_cancel_pendingorder, null);
        bindPopupActions(popupView, orderId);
        popupDialog = new PopupDialog.Builder(getActivity())
                .setView(popupView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .setTouchOutside(true)
                .setFocusable(true)
                .build();
        popupDialog.show(getActivity());
    }

    public void openProductDetail(String productId) {
        startActivity(ProductDetailActivity_KXGJJ.createIntent(getContext(), productId));
    }

    private void bindPopupActions(View view, final String orderId) {
        // 确认撤单
        view.findViewById(R.id.txt_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(orderId);
            }
        });

        view.findViewById(R.id.txt_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
            }
        });

        view.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
            }
        });
    }

    private void cancelOrder(String orderId) {
        JSONObject param = new JSONObject();
        param.put("suspendOrderId", orderId);
        String arg=RequestEncryptor.encrypt(param.toString());
        addDisposable(RetrofitClient.getInstance().getApiService().cancelSuspendOrder(arg)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (popupDialog != null && popupDialog.isShowing()) {
                            popupDialog.dismiss();
                        }
                        loadOrders();
                        ToastHelper.showMessage("撤单成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastHelper.showMessage(msg);
                    }
                }));
    }

}
