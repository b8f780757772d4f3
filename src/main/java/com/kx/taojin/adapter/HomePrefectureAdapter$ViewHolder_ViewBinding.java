/*
 * Binds the icon, title and hot badge views of one prefecture row to a
 * HomePrefectureAdapter.ViewHolder, and clears them on unbind. Each lookup is required and
 * type-checked, so a missing or wrongly typed view throws while the binding is being constructed.
 * A second unbind throws because the target is already null.
 */
package com.kx.taojin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class HomePrefectureAdapter$ViewHolder_ViewBinding implements Unbinder {

    private HomePrefectureAdapter.ViewHolder target;

    @UiThread
    public HomePrefectureAdapter$ViewHolder_ViewBinding(HomePrefectureAdapter.ViewHolder target, View source) {
        this.target = target;
        // The quoted field names are used only in the error message if a lookup fails.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mImageViewHot = Utils.findRequiredViewAsType(source, R.id.iv_actions_hot_live, "field 'mImageViewHot'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomePrefectureAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before nulling the fields is what makes any later unbind call
        // fail at the check above.
        this.target = null;

        target.mIcon = null;
        target.mTitle = null;
        target.mImageViewHot = null;
    }
}
