/*
 * Binds the views of one market forecast row into a MarketForecastAdapter.ViewHolder and releases
 * them again. The constructor finds each required view in source by id and class and assigns it to
 * the matching holder field. unbind clears those fields and can succeed only once per binding.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class MarketForecastAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so that a repeated unbind call can be
   * detected.
   */
  private MarketForecastAdapter.ViewHolder target;

  @UiThread
  public MarketForecastAdapter$ViewHolder_ViewBinding(MarketForecastAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view has another
    // class, and it puts the quoted field name in that error.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mAdvancingValue = Utils.findRequiredViewAsType(source, R.id.tv_advancing_value, "field 'mAdvancingValue'", TextView.class);
    target.mPredictedValue = Utils.findRequiredViewAsType(source, R.id.tv_predicted_value, "field 'mPredictedValue'", TextView.class);
    target.mPublishedValue = Utils.findRequiredViewAsType(source, R.id.tv_published_value, "field 'mPublishedValue'", TextView.class);
    target.mAffect = Utils.findRequiredViewAsType(source, R.id.tv_affect, "field 'mAffect'", TextView.class);
    target.mGuess = Utils.findRequiredViewAsType(source, R.id.tv_guess, "field 'mGuess'", TextView.class);
    target.mGuessIntegral = Utils.findRequiredViewAsType(source, R.id.tv_guess_integral, "field 'mGuessIntegral'", TextView.class);
    target.mImgGuess = Utils.findRequiredViewAsType(source, R.id.img_guess, "field 'mImgGuess'", ImageView.class);
    target.mLayoutCalender = Utils.findRequiredViewAsType(source, R.id.layout_calender, "field 'mLayoutCalender'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketForecastAdapter.ViewHolder target = this.target;
    // Reached on a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mAdvancingValue = null;
    target.mPredictedValue = null;
    target.mPublishedValue = null;
    target.mAffect = null;
    target.mGuess = null;
    target.mGuessIntegral = null;
    target.mImgGuess = null;
    target.mLayoutCalender = null;

  }
}
