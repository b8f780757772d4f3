/*
 * Connects an ExpertOrderCenterHistoryAdapter.ViewHolder to its row view. The constructor finds
 * the five summary TextViews by id and stores them in the holder. unbind clears them so the holder
 * stops referencing the views. There are no click listeners to wire for this row.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class ExpertOrderCenterHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding is already
   * released.
   */
  private ExpertOrderCenterHistoryAdapter.ViewHolder target;

  @UiThread
  public ExpertOrderCenterHistoryAdapter$ViewHolder_ViewBinding(
      ExpertOrderCenterHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not a TextView; the quoted string
    // names the failing field.
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'txtProductName'", TextView.class);
    target.txtAllSingular = Utils.findRequiredViewAsType(source, R.id.txt_all_singular, "field 'txtAllSingular'", TextView.class);
    target.txtVictorySize = Utils.findRequiredViewAsType(source, R.id.txt_victory_size, "field 'txtVictorySize'", TextView.class);
    target.txtWeekProfitability = Utils.findRequiredViewAsType(source, R.id.txt_week_profitability, "field 'txtWeekProfitability'", TextView.class);
    target.txtWeekProfitamount = Utils.findRequiredViewAsType(source, R.id.txt_week_profitamount, "field 'txtWeekProfitamount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertOrderCenterHistoryAdapter.ViewHolder target = this.target;
    // Calling unbind a second time fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the holder from keeping these row views alive.
    target.txtProductName = null;
    target.txtAllSingular = null;
    target.txtVictorySize = null;
    target.txtWeekProfitability = null;
    target.txtWeekProfitamount = null;
  }
}
