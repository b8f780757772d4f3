/*
 * A DialogFragment that inflates a permission notice layout into an AlertDialog with a custom
 * style and a scale animation. Its only button, 'know', calls the registered listener if there is
 * one and then dismisses the fragment. The listener is a plain field and is not saved in the
 * fragment's state.
 */
package com.kx.taojin.views.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.kx.taojin.R;
import com.kx.taojin.util.tools.AppUtils;

public class HomePermissionWinDialog extends DialogFragment implements View.OnClickListener {
    private KnowListener listener;

    @Override
    @SuppressLint("RestrictedApi")
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.customDialog);
        View winLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_home_win_permission, null);
        bindKnowButton(winLayout);
        // Left and right spacing come from dpToPx of 0 dp, and top and bottom are 0, so the layout
        // sits against the dialog's content edges.
        builder.setView(winLayout, AppUtils.dpToPx(getActivity(), 0.0F), 0,
                AppUtils.dpToPx(getActivity(), 0.0F), 0);
        AlertDialog dialog = builder.create();
        // Setting windowAnimations on the attributes before the dialog is shown makes it open and
        // close with the PopAnimScale animation.
        dialog.getWindow().getAttributes().windowAnimations = R.style.PopAnimScale;
        return dialog;
    }

    private void bindKnowButton(View winLayout) {
        winLayout.findViewById(R.id.know).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.know:
                // The listener runs before dismiss(), while the fragment is still attached.
                if (listener != null) listener.onKnow();
                dismiss();
                break;
        }
    }

    public void setKnowListener(KnowListener listener) {
        this.listener = listener;
    }

    public interface KnowListener {
        void onKnow();
    }
}
