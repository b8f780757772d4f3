/*
 * Binds `TransactionDealFragmentXGJJ`'s views to its fields and wires the up icon to `onUpClick`.
 * The constructor resolves each view by id from `source` and stores it on `target`. `unbind`
 * clears those fields and the click listener, and can run only once.
 */
package com.kx.taojin.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.kx.taojin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransactionDealFragmentXGJJ_ViewBinding implements Unbinder {
	private TransactionDealFragmentXGJJ target;

	private View upIconView;

	@UiThread
	public TransactionDealFragmentXGJJ_ViewBinding(final TransactionDealFragmentXGJJ target, View source) {
		this.target = target;

		// Required lookups throw if the id is missing or the view has a different type, so layout
		// mismatches fail at bind time.
		target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
		target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
		View view;
		// A single lookup serves both the `upIv` field and the click handler. The description
		// string covers both.
		view = butterknife.internal.Utils.findRequiredView(source, R.id.icon_up, "field 'upIv' and method 'onUpClick'");
		target.upIv = butterknife.internal.Utils.castView(view, R.id.icon_up, "field 'upIv'", ImageView.class);
		upIconView = view;
		// A debouncing listener drops repeat clicks that arrive too quickly, so one tap scrolls to
		// the top only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onUpClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TransactionDealFragmentXGJJ target = this.target;
		// A second `unbind` throws, because `target` is cleared below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.refreshLayout = null;
		target.recyclerView = null;
		target.upIv = null;

		// The listener is removed from the kept view so that the view no longer holds a reference
		// to the fragment.
		upIconView.setOnClickListener(null);
		upIconView = null;

	}
}
