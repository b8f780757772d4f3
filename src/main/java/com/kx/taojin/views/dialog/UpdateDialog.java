/*
 * Shows a full-window, non-cancelable update prompt whose version name and HTML description come
 * from an UpdateEntity set before show(). The leave and update buttons pass the dialog to the
 * listener's onCancel or onUpdate, which decide whether to dismiss it; this class never dismisses
 * itself. When the entity marks the update as forced, the leave button is hidden.
 */
package com.kx.taojin.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kx.taojin.R;
import com.kx.taojin.util.update.entity.UpdateEntity;

public class UpdateDialog extends Dialog {
    @BindView(R.id.tv_update_content)
    TextView versionTv;
    @BindView(R.id.tv_prompt_message)
    TextView messageTv;
    @BindView(R.id.btn_leave)
    TextView cancleTv;
    private UpdateEntity updateEntity;
    private Listener listener;

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.update);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_uplate_ly_yyzt);
        ButterKnife.bind(this);
        if (getWindow() != null) {
            getWindow().setLayout(-1, -1);
        }

        // With back and outside taps disabled, closing depends entirely on the listener's handling
        // of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }


    @OnClick({R.id.btn_leave, R.id.btn_update})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_leave:
                // setListener must have been called before a button can be tapped, since listener
                // is used directly here.
                listener.onCancel(this);
                break;
            case R.id.btn_update:
                listener.onUpdate(this);
                break;
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, which binds the views written below.
        super.show();
        // setUpdateEntity must be called before show(), because its fields are read here.
        String v_name = updateEntity.v_name;
        String v_desc = updateEntity.v_desc;
        // The update is forced only when is_force is exactly "1"; any other value, including null,
        // leaves the leave button visible.
        boolean forceUpdate = "1".equals(updateEntity.is_force);
        versionTv.setText(v_name);
        messageTv.setText(Html.fromHtml(v_desc));
        cancleTv.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
    }

    public void setUpdateEntity(UpdateEntity updateEntity) {
        this.updateEntity=updateEntity;
    }
    public interface Listener {
        void onUpdate(Dialog dialog);

        void onCancel(Dialog dialog);

    }

    public void setListener(Listener listener) {
        this.listener=listener;
    }
}
