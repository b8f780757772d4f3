/*
 * Looks up each view that OnceDismissalAdapter's row holder needs in an inflated row and assigns
 * it to the holder's fields, then clears those fields again on unbind. The constructor fills all
 * eleven fields from the source view, and unbind reverses that exactly once.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class OnceDismissalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which marks this binding as used up.
   */
  private OnceDismissalAdapter.ViewHolder holder;

  @UiThread
  public OnceDismissalAdapter$ViewHolder_ViewBinding(OnceDismissalAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // requested class, and the quoted field name appears in that error message.
    holder.mFees = Utils.findRequiredViewAsType(source, R.id.txt_fees, "field 'mFees'", TextView.class);
    holder.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    holder.txtHavedPrice = Utils.findRequiredViewAsType(source, R.id.txt_haved_price, "field 'txtHavedPrice'", TextView.class);
    holder.txtLatestPrice = Utils.findRequiredViewAsType(source, R.id.txt_latest_price, "field 'txtLatestPrice'", TextView.class);
    holder.txtProductFloatingProfitOrLoss = Utils.findRequiredViewAsType(source, R.id.txt_product_floating_profit_or_loss, "field 'txtProductFloatingProfitOrLoss'", TextView.class);
    holder.mImageHavedTraVoucher = Utils.findRequiredViewAsType(source, R.id.image_haved_tra_voucher, "field 'mImageHavedTraVoucher'", ImageView.class);
    holder.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_, "field 'mCheckBox'", CheckBox.class);
    holder.mLinHeader = Utils.findRequiredViewAsType(source, R.id.lin_header, "field 'mLinHeader'", LinearLayout.class);
    holder.txtBuyType = Utils.findRequiredViewAsType(source, R.id.txt_buy_type, "field 'txtBuyType'", TextView.class);
    holder.txtBuySize = Utils.findRequiredViewAsType(source, R.id.txt_buy_size, "field 'txtBuySize'", TextView.class);
    holder.txtYuan = Utils.findRequiredViewAsType(source, R.id.txt_yuan, "field 'txtYuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local so the field can be cleared before its views are nulled. A
    // second unbind then finds null and throws IllegalStateException.
    OnceDismissalAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling each view reference means the holder no longer keeps the row's views reachable.
    holder.mFees = null;
    holder.txtProductName = null;
    holder.txtHavedPrice = null;
    holder.txtLatestPrice = null;
    holder.txtProductFloatingProfitOrLoss = null;
    holder.mImageHavedTraVoucher = null;
    holder.mCheckBox = null;
    holder.mLinHeader = null;
    holder.txtBuyType = null;
    holder.txtBuySize = null;
    holder.txtYuan = null;
  }
}
