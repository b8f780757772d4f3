/*
 * Shows the goods that can be picked up for the contract chosen on the order screen. onCreate puts
 * the "ProductId" extra into a JSON object under "contract", sends it encrypted to the
 * details-list service, and fills the RecyclerView with a DetailsAdapter when the list arrives.
 */
package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.kx.taojin.R;
import com.kx.taojin.adapter.DetailsAdapter;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.DetailsListBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.photopicker.PhotoPickerHelper;

import java.util.List;

/**
 * 商品详情：订购页面所选合约（ProductId）可提的商品列表
 */
public class CommodityDetailsActivity extends BaseActivity {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Without a layout manager the RecyclerView lays out no items, so it is set before any
        // adapter can arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        JSONObject object = new JSONObject();
        object.put("contract", getIntent().getStringExtra("ProductId"));
        // The adapter is attached only inside onSuccess, so the list stays empty until the
        // response arrives; it also stays empty when the request fails, since onFailure does
        // nothing.
        RetrofitClient.getInstance().getApiService()
                .getDetailsList(RequestEncryptor.encrypt(object.toString()))
                .compose(RxSchedulers.<List<DetailsListBean>>applySchedulers())
                .subscribe(new ApiSubscriber<List<DetailsListBean>>() {
                    @Override
                    public void onSuccess(List<DetailsListBean> list) {
                        recyclerView.setAdapter(new DetailsAdapter(list, new PhotoPickerHelper(), CommodityDetailsActivity.this));
                    }

                    @Override
                    public void onFailure(int code, String message) {
                    }
                });
    }
}
