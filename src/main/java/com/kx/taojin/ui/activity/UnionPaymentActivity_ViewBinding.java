/*
 * Connects the recharge activity's view fields to the views in its layout and releases them again;
 * ButterKnife.bind in that activity finds this class by its name suffix and passes the activity's
 * window view. Each lookup throws an exception naming the field if the id is missing or the view
 * has the wrong type. Unbind clears every reference so that the views are not held after the
 * activity is gone.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.titlebar.TitleBar;
import com.kx.taojin.R;

public class UnionPaymentActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private UnionPaymentActivity activity ;

    @UiThread
    public UnionPaymentActivity_ViewBinding(UnionPaymentActivity activity, View view){
        this.activity = activity ;
        // The quoted string only labels the field in the exception message if this lookup fails.
        activity.mMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'mMoney'", TextView.class);
        activity.mBankCard = Utils.findRequiredViewAsType(view, R.id.tv_bank_card, "field 'mBankCard'", TextView.class);
        activity.mPhine = Utils.findRequiredViewAsType(view, R.id.tv_phine, "field 'mPhine'", TextView.class);
        activity.mGetVerificationCode = Utils.findRequiredViewAsType(view, R.id.tv_get_verification_code, "field 'mGetVerificationCode'", TextView.class);
        activity.mDetermineRecharge = Utils.findRequiredViewAsType(view, R.id.id_determine_recharge, "field 'mDetermineRecharge'", TextView.class);
        activity.mVerificationCode = Utils.findRequiredViewAsType(view, R.id.et_verification_code, "field 'mVerificationCode'", EditText.class);
        activity.mUntyingBack = Utils.findRequiredViewAsType(view, R.id.iv_untying_back, "field 'mUntyingBack'", ImageView.class);
        activity.tv_tl_title = Utils.findRequiredViewAsType(view, R.id.tv_tl_title, "field 'tv_tl_title'", TextView.class);
        activity.mTitleBar = Utils.findRequiredViewAsType(view, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UnionPaymentActivity activityTemp = this.activity;
        if (activityTemp == null) {
            // A second unbind call is rejected with an exception instead of being ignored.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activityTemp.mMoney = null;
            activityTemp.mBankCard = null;
            activityTemp.mPhine = null;
            activityTemp.mGetVerificationCode = null;
            activityTemp.mDetermineRecharge = null;
            activityTemp.mVerificationCode = null;
            activityTemp.mUntyingBack = null;
            activityTemp.tv_tl_title = null;
            activityTemp.mTitleBar = null ;
        }
    }
}
