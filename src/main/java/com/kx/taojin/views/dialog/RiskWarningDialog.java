/*
 * Shows a confirmation dialog with a title, message, yes text and no button, plus an optional risk
 * notice line that opens a web page when tapped. The setters only store values, and onCreate,
 * which runs when the dialog is first shown, copies them into the views, so text and risk-tip
 * visibility must be set before that. The yes and no clicks only call the supplied listeners and
 * never close the dialog themselves.
 */
package com.kx.taojin.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kx.taojin.R;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.util.tools.AppUtils;

public class RiskWarningDialog extends Dialog {
    private Context context;
    private TextView yesTv;
    private NoClickListener noListener;
    private Button noBtn;
    private TextView titleTv;
    private TextView messageTv;
    private TextView riskTipTv;

    private YesClickListener yesListener;

    private String titleText;
    private String messageText;
    private String yesText;
    private String noText;
    private boolean riskTipVisible;

    /**
     * A null title keeps the earlier text; the listener is replaced even when null, which makes
     * the click do nothing.
     */
    public void setYesButton(String title, YesClickListener listener) {
        if (title != null) {
            this.yesText = title;
        }
        this.yesListener = listener;
    }

    public void setNoButton(String title, NoClickListener listener) {
        if (title != null) {
            this.noText = title;
        }
        this.noListener = listener;
    }

    public RiskWarningDialog(Context context) {
        super( context, R.style.dangerDialog );
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.danger_dialog_layout );
        // Outside taps never close this dialog; the back key still follows Dialog's own cancelable
        // setting.
        setCanceledOnTouchOutside( false );
        // initViews must run first because bindData and setListeners use the view fields it fills.
        initViews();
        bindData();
        setListeners();
    }

    private void setListeners() {
        yesTv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setYesButton or setNoButton after
                // showing still changes what a click does, though not the button text.
                if (yesListener != null)
                    yesListener.onClick();
            }
        } );
        noBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null)
                    noListener.onClick();
            }
        } );
    }

    /**
     * Null values leave the layout's own text in place.
     */
    private void bindData() {
        if (titleText != null) {
            titleTv.setText( titleText );
        }

        if (messageText != null) {
            messageTv.setText( messageText );
        }

        if (yesText != null) {
            yesTv.setText( yesText );
        }

        if (noText != null) {
            noBtn.setText( noText );
        }

        // riskTipVisible defaults to false, so the notice is hidden unless setRiskTipVisible(true)
        // ran before onCreate.
        if (riskTipTv != null) {
            if (riskTipVisible) {
                riskTipTv.setVisibility( View.VISIBLE );
            } else {
                riskTipTv.setVisibility( View.GONE );
            }
        }
    }

    private void initViews() {
        yesTv = (TextView) findViewById( R.id.yes );
        noBtn = (Button) findViewById( R.id.no );
        titleTv = (TextView) findViewById( R.id.title );
        messageTv = (TextView) findViewById( R.id.message );
        riskTipTv = (TextView) findViewById( R.id.tv_risk_tip );
        // The notice is parsed from HTML so its parts get different colours; the click listener
        // covers the whole line, not just the highlighted part.
        riskTipTv.setText( Html.fromHtml( "<font color=\"#2E2E2E\">* 确认即同意</font><font color=\"#ff9300\">【风险书】，</font><font color=\"#2E2E2E\">投资风险将由我本人承担</font>" ) );
        riskTipTv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl( context, WebUrls.getRiskIdentityUrl() );
            }
        } );
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence); it only stores the
     * text for bindData and does not set the window title.
     */
    public void setTitle(String title) {
        titleText = title;
    }

    public void setMessage(String msg) {
        messageText = msg;
    }

    public void setRiskTipVisible(boolean visible) {
        riskTipVisible = visible;
    }

    public interface YesClickListener {
        void onClick();
    }

    public interface NoClickListener {
        void onClick();
    }
}
