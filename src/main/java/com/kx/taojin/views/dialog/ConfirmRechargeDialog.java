/*
 * Shows a bottom-aligned, full-window dialog about leaving a recharge. The root, close and
 * continue views only dismiss it; give-up dismisses it and then notifies listener if one is set.
 * On every show() the text from the layout has each "200" replaced by a red HTML fragment and is
 * re-rendered as HTML.
 */
package com.kx.taojin.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kx.taojin.R;
import com.kx.taojin.util.HtmlColorUtil;

public class ConfirmRechargeDialog extends Dialog {


    @BindView(R.id.tv)
    TextView textView;
    @BindView(R.id.close)
    View closeIv;
    @BindView(R.id.giveup)
    View giveUpTv;
    @BindView(R.id.continue_recharge)
    View continueRechargeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_recharge);
        ButterKnife.bind(this);
        if (getWindow() != null) {
            // -1 is MATCH_PARENT, so the window fills the screen and the bottom gravity below
            // anchors its content to the lower edge.
            getWindow().setLayout(-1, -1);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @OnClick({R.id.root, R.id.close, R.id.giveup,R.id.continue_recharge})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.root:
            case R.id.close:
            case R.id.continue_recharge:
                dismiss();
                break;
            case R.id.giveup:
                // Dismiss runs before the callback, so the listener sees a dialog that is already
                // closing.
                dismiss();
                if(listener != null) {
                    listener.onGiveUp();
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        String text = textView.getText().toString();
        // String.replace changes every occurrence of "200", not only the first, and the text comes
        // from the layout, so what gets highlighted depends on the layout's wording.
        text = text.replace("200",HtmlColorUtil.redText("200"));
        textView.setText(Html.fromHtml(text));
    }


    public ConfirmRechargeDialog(Context context) {
        super(context);
    }

    public interface GiveUpListener {
         void onGiveUp();
    }

    /**
     * Package-private with no setter in this class; while it is null, give-up behaves like close
     * and only dismisses.
     */
    GiveUpListener listener;
}
