/*
 * Wires the five buttons of ShareBottomDialog's layout, four share targets and the close icon, to
 * its onClickShare handler through debouncing listeners. The handler tells the buttons apart by
 * view id. There are no field bindings, so the constructor only finds each required view, stores
 * it and attaches a listener. unbind() detaches those listeners once and throws on a second call.
 */
package com.kx.taojin.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kx.taojin.R;

public class ShareBottomDialog_ViewBinding implements Unbinder {
    private ShareBottomDialog target;

    private View wxView;
    private View wxCircleView;
    private View qqView;
    private View qzoneView;
    private View loseView;

    @UiThread
    public ShareBottomDialog_ViewBinding(ShareBottomDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the inflated share layout, so all
        // five ids must exist there.
        view = Utils.findRequiredView(source, R.id.text_wx, "method 'onClickShare'");
        wxView = view;
        // Debouncing keeps a quick double tap from starting two share actions for the same target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_wxq, "method 'onClickShare'");
        wxCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_qq, "method 'onClickShare'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_kongjian, "method 'onClickShare'");
        qzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        // The close icon uses the same handler, which dismisses for this id.
        view = Utils.findRequiredView(source, R.id.image_lose, "method 'onClickShare'");
        loseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The dialog has no bound fields to clear, so unbind only drops the target and detaches
        // and forgets the stored views.
        target = null;

        wxView.setOnClickListener(null);
        wxView = null;
        wxCircleView.setOnClickListener(null);
        wxCircleView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qzoneView.setOnClickListener(null);
        qzoneView = null;
        loseView.setOnClickListener(null);
        loseView = null;
    }
}
