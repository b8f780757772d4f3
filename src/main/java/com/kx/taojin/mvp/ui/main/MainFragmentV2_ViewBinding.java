/*
 * Binds the fifteen views of MainFragmentV2 from its inflated layout into the fragment's fields
 * and sets them back to null on unbind, using the ButterKnife Unbinder contract.
 */
package com.kx.taojin.mvp.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;
import com.kx.taojin.util.tab.FragmentHostTabGroup;

/**
 * Holds the fragment until unbind; a null target marks that unbinding has already happened.
 */
public class MainFragmentV2_ViewBinding implements Unbinder {
    private MainFragmentV2 target;

    @UiThread
    public MainFragmentV2_ViewBinding(MainFragmentV2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.imgVoucher = Utils.findRequiredViewAsType(source, R.id.img_voucher, "field 'imgVoucher'", ImageView.class);
        target.imgRecharge = Utils.findRequiredViewAsType(source, R.id.img_recharge, "field 'imgRecharge'", ImageView.class);
        target.imgRegister = Utils.findRequiredViewAsType(source, R.id.img_register, "field 'imgRegister'", ImageView.class);
        target.mainTabgroup = Utils.findRequiredViewAsType(source, R.id.main_tabgroup, "field 'mainTabgroup'", FragmentHostTabGroup.class);
        target.iv_trade = Utils.findRequiredViewAsType(source, R.id.iv_trade, "field 'iv_trade'", ImageView.class);
        target.iv_welfare = Utils.findRequiredViewAsType(source, R.id.iv_welfare, "field 'iv_welfare'", ImageView.class);
        target.iv_transaction = Utils.findRequiredViewAsType(source, R.id.iv_transaction, "field 'iv_transaction'", ImageView.class);
        target.iv_mys = Utils.findRequiredViewAsType(source, R.id.iv_mys, "field 'iv_mys'", ImageView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", RelativeLayout.class);
        // These fields are plain Views, so findRequiredView is used without a type check.
        target.tab1V = Utils.findRequiredView(source, R.id.tab1, "field 'tab1V'");
        target.tab2V = Utils.findRequiredView(source, R.id.tab2, "field 'tab2V'");
        target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
        target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
        target.view_line3 = Utils.findRequiredView(source, R.id.view_line3, "field 'view_line3'");
        target.view_line4 = Utils.findRequiredView(source, R.id.view_line4, "field 'view_line4'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragmentV2 target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the null checks in the fragment's event handlers see that
        // the views are gone.
        target.imgVoucher = null;
        target.imgRecharge = null;
        target.imgRegister = null;
        target.mainTabgroup = null;
        target.iv_trade = null;
        target.iv_welfare = null;
        target.iv_transaction = null;
        target.iv_mys = null;
        target.mRootLayout = null;
        target.tab1V = null;
        target.tab2V = null;
        target.view_line1 = null;
        target.view_line2 = null;
        target.view_line3 = null;
        target.view_line4 = null;
    }
}
