/*
 * Binds the row views of TransactionHaveOderAdapter.ViewHolder by id and releases them again. The
 * constructor looks up each required view under source and stores it in the matching holder field,
 * and unbind nulls those same fields and can succeed only once per instance. Its id-to-field pairs
 * are the same as those in the XGJJ holder's binding.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class TransactionHaveOderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set in the constructor, and set back to null by unbind, which uses
   * that null to tell the bindings are already gone.
   */
  private TransactionHaveOderAdapter.ViewHolder target;

  /**
   * Runs on the UI thread, as annotated; a required view absent from source or of another type
   * makes the lookup throw, naming the field from the quoted description.
   */
  @UiThread
  public TransactionHaveOderAdapter$ViewHolder_ViewBinding(TransactionHaveOderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mOpenTime = Utils.findRequiredViewAsType(source, R.id.txt_open_time, "field 'mOpenTime'", TextView.class);
    target.sellHavedwarehouse = Utils.findRequiredViewAsType(source, R.id.sell_havedwarehouse, "field 'sellHavedwarehouse'", TextView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtHavedPrice = Utils.findRequiredViewAsType(source, R.id.txt_haved_price, "field 'txtHavedPrice'", TextView.class);
    target.txtLatestPrice = Utils.findRequiredViewAsType(source, R.id.txt_latest_price, "field 'txtLatestPrice'", TextView.class);
    target.txtProductFloatingProfitOrLoss = Utils.findRequiredViewAsType(source, R.id.txt_product_floating_profit_or_loss, "field 'txtProductFloatingProfitOrLoss'", TextView.class);
    target.txtProfitLimit = Utils.findRequiredViewAsType(source, R.id.txt_profit_limit, "field 'txtProfitLimit'", TextView.class);
    target.txtLossLimit = Utils.findRequiredViewAsType(source, R.id.txt_loss_limit, "field 'txtLossLimit'", TextView.class);
    // tv_reset is bound as an ImageView, not a TextView, so the layout element with that id has to
    // be an image view.
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", ImageView.class);
    target.mImageHavedTraVoucher = Utils.findRequiredViewAsType(source, R.id.image_haved_tra_voucher, "field 'mImageHavedTraVoucher'", ImageView.class);
    target.layout_market = Utils.findRequiredViewAsType(source, R.id.layout_market, "field 'layout_market'", LinearLayout.class);
    target.mLinHeader = Utils.findRequiredViewAsType(source, R.id.lin_header, "field 'mLinHeader'", LinearLayout.class);
    target.txtFloatPrice = Utils.findRequiredViewAsType(source, R.id.txt_float_price, "field 'txtFloatPrice'", TextView.class);
    target.txtFloatSize = Utils.findRequiredViewAsType(source, R.id.txt_float_size, "field 'txtFloatSize'", TextView.class);
    target.txtVolatility = Utils.findRequiredViewAsType(source, R.id.txt_volatility, "field 'txtVolatility'", TextView.class);
    // divide is fetched as a plain View without a type check, so the divider may be any view
    // class.
    target.divide = Utils.findRequiredView(source, R.id.divide_line, "field 'divide'");
    target.mTakeDeliveryGoods = Utils.findRequiredViewAsType(source, R.id.tv_take_delivery_goods, "field 'mTakeDeliveryGoods'", TextView.class);
    target.txtBuyType = Utils.findRequiredViewAsType(source, R.id.txt_buy_type, "field 'txtBuyType'", TextView.class);
    target.txtBuySize = Utils.findRequiredViewAsType(source, R.id.txt_buy_size, "field 'txtBuySize'", TextView.class);
    target.mServiceFee = Utils.findRequiredViewAsType(source, R.id.txt_service_fee, "field 'mServiceFee'", TextView.class);
    target.mSeeDetails = Utils.findRequiredViewAsType(source, R.id.tv_see_details, "field 'mSeeDetails'", TextView.class);
    // The detail containers are typed only as ViewGroup, leaving their concrete layout class open.
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", ViewGroup.class);
    target.detailArrowIv = Utils.findRequiredViewAsType(source, R.id.detail_arrow, "field 'detailArrowIv'", ImageView.class);
    target.detailContentLayout = Utils.findRequiredViewAsType(source, R.id.detail_content_layout, "field 'detailContentLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionHaveOderAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor set, so the holder no longer references the row's
    // views.
    target.mOpenTime = null;
    target.sellHavedwarehouse = null;
    target.txtProductName = null;
    target.txtHavedPrice = null;
    target.txtLatestPrice = null;
    target.txtProductFloatingProfitOrLoss = null;
    target.txtProfitLimit = null;
    target.txtLossLimit = null;
    target.tv_reset = null;
    target.mImageHavedTraVoucher = null;
    target.layout_market = null;
    target.mLinHeader = null;
    target.txtFloatPrice = null;
    target.txtFloatSize = null;
    target.txtVolatility = null;
    target.divide = null;
    target.mTakeDeliveryGoods = null;
    target.txtBuyType = null;
    target.txtBuySize = null;
    target.mServiceFee = null;
    target.mSeeDetails = null;
    target.detailLayout = null;
    target.detailArrowIv = null;
    target.detailContentLayout = null;
  }
}
