/*
 * Hosts a single CouponFragment in the fragment container; createIntent and newIntent build the
 * same explicit intent.
 */
package com.kx.taojin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseActivity;
import com.kx.taojin.ui.fragment.CouponFragment;

/**
 * 我的代金券：未使用、已使用、已过期三页（CouponFragment）
 */
public class CouponActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CouponActivity.class);
    }

    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Only a fresh start adds the fragment: on recreation the fragment manager restores the
        // one already added, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, CouponFragment.newInstance())
                    .commit();
        }
    }
}
