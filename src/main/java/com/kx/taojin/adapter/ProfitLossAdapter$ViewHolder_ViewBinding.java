/*
 * Fills the four TextView fields of ProfitLossAdapter.ViewHolder from a row view by id, and clears
 * them again on unbind; the holder's constructor triggers this through ButterKnife.bind.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.kx.taojin.R;

public class ProfitLossAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProfitLossAdapter.ViewHolder target;

    @UiThread
    public ProfitLossAdapter$ViewHolder_ViewBinding(ProfitLossAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a TextView, and the message names the field.
        target.mTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
        target.mMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoney'", TextView.class);
        target.mRemark = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mRemark'", TextView.class);
        target.statusTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfitLossAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mMoney = null;
        target.mRemark = null;
        target.statusTv = null;
    }
}
