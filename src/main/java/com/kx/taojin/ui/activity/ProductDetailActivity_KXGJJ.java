/*
 * Takes a product id from its intent, records two tracking events, then opens MainActivity and
 * closes itself; without an id it closes at once.
 */
package com.kx.taojin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseFragmentActivity;
import com.kx.taojin.ui.MainActivity;

/**
 * 产品详情入口
 */

public class ProductDetailActivity_KXGJJ extends BaseFragmentActivity {

    @BindView(R.id.titlebar)
    TitleBar titleBar;

    /**
     * The extra key must match the one read in onCreate.
     */
    public static Intent createIntent(Context context, String productId) {
        Intent intent = new Intent(context, ProductDetailActivity_KXGJJ.class);
        intent.putExtra("PRODUCT_ID", productId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_k_xgjj);
        ButterKnife.bind(this);

        final String productId = getIntent().getStringExtra("PRODUCT_ID");
        // A missing or empty id ends the activity before any event is posted.
        if (TextUtils.isEmpty(productId)) {
            finish();
            return;
        }
        EventTracker.post(41);

        Bundle bundle1=new Bundle();
        bundle1.putString("ProductID",productId) ;
        // Only the second event carries the id.
        EventTracker.post(135,bundle1);

        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    /**
     * Uses titleBar, which is set only after ButterKnife.bind runs in onCreate.
     */
    public void setTitleText(String title) {
        titleBar.setTitle(title);
    }

}
