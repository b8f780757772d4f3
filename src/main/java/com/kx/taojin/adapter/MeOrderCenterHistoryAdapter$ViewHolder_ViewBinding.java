/*
 * Binds the fourteen views that MeOrderCenterHistoryAdapter.ViewHolder declares: the constructor
 * finds each one by id in an inflated history row and assigns it to the holder, and unbind sets
 * all of them back to null. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's binary name followed by _ViewBinding, which is why the $ appears in the class name.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.kx.taojin.R;

public class MeOrderCenterHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind nulls it first, so a later unbind sees null and throws.
     */
    private MeOrderCenterHistoryAdapter.ViewHolder target;

    /**
     * Every lookup is required. A missing id or a view of another type fails with an error naming
     * the field, so item_meordercenterhistory must hold all fourteen ids.
     */
    @UiThread
    public MeOrderCenterHistoryAdapter$ViewHolder_ViewBinding(MeOrderCenterHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTxtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'mTxtProductName'", TextView.class);
        target.mTxtBuyType = Utils.findRequiredViewAsType(source, R.id.txt_buy_type, "field 'mTxtBuyType'", TextView.class);
        target.mTxtBuySize = Utils.findRequiredViewAsType(source, R.id.txt_buy_size, "field 'mTxtBuySize'", TextView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        // mImgIcon is the only view here that is not a TextView.
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", CircleImageView.class);
        target.mTvBuyOderMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_oder_money, "field 'mTvBuyOderMoney'", TextView.class);
        target.mTvCloseOdrMoney = Utils.findRequiredViewAsType(source, R.id.tv_close_odr_money, "field 'mTvCloseOdrMoney'", TextView.class);
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
        target.mTvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'mTvServiceCharge'", TextView.class);
        target.txtYuan = Utils.findRequiredViewAsType(source, R.id.txt_yuan, "field 'txtYuan'", TextView.class);
        target.txtProfitMoney = Utils.findRequiredViewAsType(source, R.id.txt_profit_money, "field 'txtProfitMoney'", TextView.class);
        // txtOpenTime is bound to txt_open_time, but the adapter writes the close time into it.
        target.txtOpenTime = Utils.findRequiredViewAsType(source, R.id.txt_open_time, "field 'txtOpenTime'", TextView.class);
        target.txtProfitLimit = Utils.findRequiredViewAsType(source, R.id.tv_profit_limit, "field 'txtProfitLimit'", TextView.class);
        target.txtLossLimit = Utils.findRequiredViewAsType(source, R.id.tv_loss_limit, "field 'txtLossLimit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeOrderCenterHistoryAdapter.ViewHolder target = this.target;
        // Calling unbind twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtProductName = null;
        target.mTxtBuyType = null;
        target.mTxtBuySize = null;
        target.mTvNickname = null;
        target.mImgIcon = null;
        target.mTvBuyOderMoney = null;
        target.mTvCloseOdrMoney = null;
        target.mTvPoint = null;
        target.mTvServiceCharge = null;
        target.txtYuan = null;
        target.txtProfitMoney = null;
        target.txtOpenTime = null;
        target.txtProfitLimit = null;
        target.txtLossLimit = null;
    }
}
