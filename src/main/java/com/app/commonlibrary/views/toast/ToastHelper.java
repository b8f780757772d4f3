/*
 * Keeps two static toasts, each built from a caller's layout with a text view id; setup must run
 * before showMessage, which fills the first toast's text view and shows it centred. Empty messages
 * and calls before setup do nothing.
 */
package com.app.commonlibrary.views.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {
    private static int textViewId;
    private static int secondTextViewId;
    private static Toast toast;
    private static Toast secondToast;

    /**
     * Each call replaces the previous toast and text view id.
     */
    public static void setup(Context context, int layout, int textId) {
        toast = new Toast(context);
        toast.setView(LinearLayout.inflate(context, layout, null));
        toast.setDuration(Toast.LENGTH_SHORT);
        textViewId = textId;
    }

    public static void showMessage(String message) {
        if (toast != null && !TextUtils.isEmpty(message)) {
            // The text view is found by id on every call, so textId must name a TextView in the
            // inflated layout.
            TextView view = (TextView) toast.getView().findViewById(textViewId);
            view.setText(message);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void setupSecond(Context context, int layout, int textId) {
        secondToast = new Toast(context);
        secondToast.setView(LinearLayout.inflate(context, layout, null));
        secondToast.setDuration(Toast.LENGTH_SHORT);
        secondTextViewId = textId;
    }
}
