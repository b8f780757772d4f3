/*
 * Shows one pickup order passed as the serializable "QueryDeliveryBean" extra: order number,
 * product, price, count, amount, status label and product picture. With no extra the layout is
 * shown with none of its fields filled.
 */
package com.kx.taojin.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.entity.QueryDeliveryBean;

/**
 * 提货订单详情：订单中心各页的记录（"QueryDeliveryBean"）
 */
public class DetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        QueryDeliveryBean.ListBean bean = (QueryDeliveryBean.ListBean) getIntent().getSerializableExtra("QueryDeliveryBean");
        // A missing or differently named extra gives null; returning here skips every findViewById
        // and setText below.
        if (bean == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_order_num)).setText(bean.getDeliveryOrderNum());
        ((TextView) findViewById(R.id.tv_product_name)).setText(bean.getProductName());
        ((TextView) findViewById(R.id.tv_price)).setText(bean.getProductPrice() + "元");
        ((TextView) findViewById(R.id.tv_number)).setText(bean.getNumber() + "个");
        ((TextView) findViewById(R.id.tv_amount)).setText(bean.getActualAmount() + "元");
        // The status code maps to a label: "11" gives 待收货, "12" or "13" gives 已完成, "2" gives 审核拒绝,
        // "3" gives 审核通过, and anything else, null included, falls through to 待审核.
        String status = bean.getStatus();
        ((TextView) findViewById(R.id.tv_status)).setText("11".equals(status) ? "待收货"
                : "12".equals(status) || "13".equals(status) ? "已完成"
                : "2".equals(status) ? "审核拒绝" : "3".equals(status) ? "审核通过" : "待审核");
        Glide.with(this).load(bean.getProductPic()).placeholder(R.drawable.ic_loading).dontAnimate()
                .into((ImageView) findViewById(R.id.iv_product));
    }
}
