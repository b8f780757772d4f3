/*
 * Binds SystemMessageDetailActivity's three message text views from the source view and nulls them
 * again on unbind; no listeners are involved.
 */
package com.kx.taojin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class SystemMessageDetailActivity_ViewBinding implements Unbinder {
    private SystemMessageDetailActivity target;

    @UiThread
    public SystemMessageDetailActivity_ViewBinding(SystemMessageDetailActivity target,
                                                   View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, so the layout
        // must define all three views.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'titleTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'timeTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'contentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageDetailActivity target = this.target;
        // unbind may run only once; the cleared target marks a repeat call, which then throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.timeTv = null;
        target.contentTv = null;
    }
}
