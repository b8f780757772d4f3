/*
 * A ViewSwitcher that is its own ViewFactory, inflating trade_exchange_text for its child views.
 * Swaps between children animate with 350 ms linear in and out animations loaded from the anim
 * resources. The context field is set before initSwitcher, because makeView uses it when the
 * factory is installed.
 */
package com.kx.taojin.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ViewSwitcher;

import com.kx.taojin.R;

/**
 * 首页交易动态 滚动控件
 */
public class HomeTradeAutoViewSwitcher extends ViewSwitcher implements
		ViewSwitcher.ViewFactory {
	private Animation inAnimation;
	private Animation outAnimation;
	private Context context;

	public HomeTradeAutoViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// setFactory makes ViewSwitcher call makeView right away to create its two children, so
		// the context must already be assigned.
		initSwitcher();
	}

	@Override
	public View getNextView() {

		return super.getNextView();
	}

	private void initSwitcher() {
		setFactory(this);
		inAnimation = createInAnimation();
		outAnimation = createOutAnimation();
		this.setInAnimation(inAnimation);
		this.setOutAnimation(outAnimation);
	}

	private Animation createInAnimation() {
		Animation in_anim = AnimationUtils.loadAnimation(getContext(),
				R.anim.home_viewswitch_in);
		// The duration and interpolator set here override any values in the XML resource, and
		// setFillAfter keeps the final frame after the animation ends.
		in_anim.setDuration(350);
		in_anim.setFillAfter(true);
		in_anim.setInterpolator(new LinearInterpolator());
		return in_anim;
	}

	private Animation createOutAnimation() {
		Animation out_anim = AnimationUtils.loadAnimation(getContext(),
				R.anim.home_viewswitcher_out);
		out_anim.setDuration(350);
		out_anim.setFillAfter(true);
		out_anim.setInterpolator(new LinearInterpolator());
		return out_anim;
	}

	@Override
	public View makeView() {

		return View.inflate(context, R.layout.trade_exchange_text, null);
	}
}
