/*
 * Binds the text and button views of an UpdateDialog's layout into its fields and sends clicks on
 * the leave and update buttons to its onClick(View). The constructor does every lookup at once and
 * fails when a required view is absent. unbind() then clears the fields and listeners and may run
 * only once.
 */
package com.kx.taojin.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;

    private View leaveView;
    private View updateView;

    @UiThread
    public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
        this.target = target;

        View view;
        target.versionTv = Utils.findRequiredViewAsType( source, R.id.tv_update_content, "field 'versionTv'", TextView.class );
        target.messageTv = Utils.findRequiredViewAsType( source, R.id.tv_prompt_message, "field 'messageTv'", TextView.class );
        // The quoted descriptions are only used in the error raised when the view is missing.
        view = Utils.findRequiredView( source, R.id.btn_leave, "field 'cancleTv' and method 'onClick'" );
        target.cancleTv = Utils.castView( view, R.id.btn_leave, "field 'cancleTv'", TextView.class );
        // The view is kept so unbind can remove its listener after the dialog's field is cleared.
        leaveView = view;
        // Debounced listeners drop repeated clicks arriving in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick( v );
            }
        } );
        view = Utils.findRequiredView( source, R.id.btn_update, "method 'onClick'" );
        updateView = view;
        view.setOnClickListener( new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick( v );
            }
        } );
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException( "Bindings already cleared." );
        } else {
            // Clearing target first makes any later unbind call throw the exception above.
            this.target = null;
            target.versionTv = null;
            target.messageTv = null;
            target.cancleTv = null;
            this.leaveView.setOnClickListener( null );
            this.leaveView = null;
            this.updateView.setOnClickListener( null );
            this.updateView = null;
        }
    }
}
