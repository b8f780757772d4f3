/*
 * Builds and shows the app's dialogs and popups: update and permission prompts, order-closing
 * results, a coupon order sheet, promotional images and bottom information sheets. Most methods
 * inflate a layout, attach click listeners that dismiss, navigate or report analytics events, then
 * size the window and show it. Analytics calls pair a start time captured when the dialog is built
 * with an end time taken at a click or at dismissal, so dismiss listeners report how long the
 * dialog stayed open. Several dialogs live in static fields and are reused; those counted in
 * BusinessDialog.sDisplayCount increment it when shown and decrement it on dismissal. The coupon
 * order path runs loadStopLossRatio to fill the static rate and price fields, then
 * placeCouponOrder reads them and, on success, opens showOpenPositionDialog.
 */
package com.kx.taojin.util.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.utils.loading.PermissionSettings;
import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kx.taojin.R;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.data.WebUrls;
import com.kx.taojin.entity.AdvertisementBean;
import com.kx.taojin.entity.HighLowBean;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.PurchaseBean;
import com.kx.taojin.entity.StopLossRatioBean;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.enumeration.Product;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.CertifiedActivity;
import com.kx.taojin.ui.activity.MessageCenterActivity;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.ui.activity.RechargeActivity;
import com.kx.taojin.ui.activity.user.LoginAndRegisterActivity;
import com.kx.taojin.ui.dialog.BusinessDialog;
import com.kx.taojin.util.BalanceLoader;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.ReportUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.update.entity.UpdateEntity;
import com.kx.taojin.views.PopupDialog;
import com.kx.taojin.views.dialog.PromptDialog;
import com.kx.taojin.views.dialog.UpdateDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * The suppression covers the static Dialog fields below, each of which keeps the activity it was
 * built with reachable until the field is replaced or set to null.
 */
@SuppressLint("StaticFieldLeak")
public class DialogUtils {
    /**
     * Reused while its owner activity is the caller; a call from a different activity builds a new
     * dialog and replaces this reference.
     */
    private static Dialog registerGuideDialog;
    /**
     * Each is created on first use and then reused by every later call, whichever activity makes
     * it, because only a null check guards creation.
     */
    public static Dialog newbieLossDialog, newbieProfitDialog;
    /**
     * Holds at most one activity dialog; dismissNewActivityDialog dismisses and clears it before
     * either the register guide or a new activity dialog is shown, so those two never stack.
     */
    public static Dialog newActivityDialog;
    /**
     * Reused per owner activity like registerGuideDialog; its dismiss listener is replaced on
     * every showOrderDialog call, so only the latest caller's callback fires.
     */
    public static Dialog orderDialog;
    public static Dialog sharedDialog;


    /**
     * Percent strings used as defaults until loadStopLossRatio succeeds; placeCouponOrder divides
     * them by 100, so "200" becomes 2.0 and "100" becomes 1.0 in the point formula.
     */
    static String surplusRate = "200"; //止盈
    static String lossRate = "100"; //止损
    static String productId = "0";

    /**
     * Both stay 0 until the first successful loadStopLossRatio; placeCouponOrder returns without
     * ordering while pricePerPoint is 0 or less, and later failed loads leave the last good values
     * in place.
     */
    static double price;////一手的价格，1手黄金的价格是1000
    static double pricePerPoint;////1元一点（黄金1000的情况）

    /**
     * Non-cancelable prompt with a single button; setDismissOnClick(false) stops the builder from
     * closing it on click, so the listener dismisses explicitly after opening the app's settings
     * page.
     */
    public static void showStoragePermissionDialog(final Context context) {
        PromptDialog.builder(context)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setDismissOnClick(false)
                .setTitle("版本更新权限提醒")
                .setMessageStyle("请到设置中打开文件<读写存储>权限！", R.color.color_878787, R.dimen.dimen_16sp)
                .setPositiveStyle(R.dimen.dimen_18sp, R.color.white, R.color.color_ff9300)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionSettings.openAppSettings(context);
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Creates the update dialog and wires its listener but does not show it; the caller must call
     * show() on the returned dialog. The callback must be non-null, since both listener methods
     * call it without a check.
     */
    public static Dialog showUpdateDialog(Context context, UpdateEntity entity, final UpdateCallback callback) {
        UpdateDialog dialog = new UpdateDialog(context);
        dialog.setUpdateEntity(entity);
        dialog.setListener(new UpdateDialog.Listener() {
            @Override
            public void onUpdate(Dialog dialog) {
                callback.onUpdate(dialog);
            }

            @Override
            public void onCancel(Dialog dialog) {
                callback.onCancel(dialog);
            }
        });

        return dialog;
    }

    /**
     * Each method receives the dialog itself, so the implementer decides whether to dismiss it or
     * keep it open.
     */
    public interface UpdateCallback {
        void onUpdate(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    /**
     * Full-screen dialog that neither the back key nor an outside tap can close, and neither
     * button dismisses it; it stays until the callback dismisses the dialog it is handed. The
     * callback must be non-null.
     */
    public static void showResetLoginDialog(final Context context, final ResetLoginCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.redpackage);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reset_login, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        Button button = (view.findViewById(R.id.btn_leave));
        Button button2 = (view.findViewById(R.id.btn_update));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onLeave(dialog);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onUpdate(dialog);
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Implementations get the dialog and own its dismissal, since the buttons in
     * showResetLoginDialog never close it themselves.
     */
    public interface ResetLoginCallback {
        void onLeave(Dialog dialog);

        void onUpdate(Dialog dialog);
    }

    /**
     * 关闭活动弹窗
     */
    private static void dismissNewActivityDialog() {
        // Clearing the field after dismissing means the next showNewActivityDialog starts from a
        // fresh dialog; the null check makes the call harmless when no activity dialog exists.
        if (newActivityDialog != null) {
            newActivityDialog.dismiss();
            newActivityDialog = null;
        }
    }

    /**
     * 新手注册挽留弹窗
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void showRegisterGuideDialog(final Activity context, String url, final TwoButtonCallback callback) {
        // Any open activity dialog is closed first so the guide is not shown on top of it.
        DialogUtils.dismissNewActivityDialog();
        // A new dialog is built only when none exists or the cached one belongs to another
        // activity; otherwise its content view and listeners are replaced below.
        if (registerGuideDialog == null || registerGuideDialog.getOwnerActivity() != context) {
            registerGuideDialog = new Dialog(context, R.style.redpackage);
            registerGuideDialog.setOwnerActivity(context);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_register, null);
        ImageView dialog_img_close = view.findViewById(R.id.img_close);
        ImageView img_register = view.findViewById(R.id.img_register);
        // Glide rejects loads for a destroyed activity, so the image is skipped then, and also
        // when the URL is empty, leaving the layout's own image.
        if (!context.isDestroyed() && !TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).dontAnimate().into(img_register);
        }

        dialog_img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so the callback's work happens before the
                // dismiss listener decrements the display counter.
                if (callback != null) {
                    callback.onLeftClick();
                }
                registerGuideDialog.dismiss();

            }
        });

        img_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRightClick();
                }
                registerGuideDialog.dismiss();

            }
        });
        registerGuideDialog.setContentView(view);
        Window dialogWindow = registerGuideDialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The window takes 80% of the display height and full width; on a 1080x1920 display that
        // is 1536 pixels tall and 1080 wide.
        lp.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        lp.dimAmount = 0.75f; // 透明度
        registerGuideDialog.getWindow().setAttributes(lp);
        registerGuideDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        registerGuideDialog.setCancelable(false);
        registerGuideDialog.setCanceledOnTouchOutside(false);
        // Pairs with the increment after show(); setting the listener again on a reused dialog
        // replaces the old one, so each dismissal decrements only once.
        registerGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BusinessDialog.sDisplayCount--;
            }
        });
        // The isShowing guard keeps an already visible reused dialog from being shown again and
        // counted a second time.
        if (registerGuideDialog != null && !registerGuideDialog.isShowing()) {
            registerGuideDialog.show();
            BusinessDialog.sDisplayCount++;
        }
    }


    /**
     * 退订成功弹窗
     *
     * @param context 上下文
     */
    public static void showCancelSuccessDialog(final Activity context, final ActionCallback callback) {

        // Uses the two-button close-position layout, hiding its body and one-button row so only
        // the title and two buttons appear.
        final Dialog dialog = new Dialog(context, R.style.redpackage);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_closearehouse_shape, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        // INVISIBLE rather than GONE keeps the hidden sections' space, so the card keeps its
        // layout height while showing only the title and buttons.
        view.findViewById(R.id.lin_content).setVisibility(View.INVISIBLE);
        TextView tv_titler = (TextView) view.findViewById(R.id.dialog_tv_titler);
        TextView content = view.findViewById(R.id.dialog_tv_content);
        TextView txt_left = view.findViewById(R.id.dialog_btn_left);
        TextView txt_right = view.findViewById(R.id.dialog_btn_right);
        TextView txt_one_button = view.findViewById(R.id.txt_once_show);

        txt_one_button.setVisibility(View.GONE);
        tv_titler.setText("退订成功");
        content.setVisibility(View.INVISIBLE);
        txt_right.setText("查看详情");
        txt_left.setBackgroundResource(R.drawable.shape_cccccc_4dp);
        txt_right.setBackgroundResource(R.drawable.shape_cccccc_4dp);
        txt_left.setTextColor(context.getResources().getColor(R.color.color_333333));
        txt_right.setTextColor(context.getResources().getColor(R.color.color_333333));
        // Dismisses before calling onConfirm; the callback may be null, in which case the button
        // only closes the dialog.
        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        // The window is made full-screen below, so root covers the whole display and a tap outside
        // the card dismisses; the empty listener on linz consumes taps inside the card so they
        // never reach root.
        view.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.linz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        txt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Full display height is what lets the root view's outside-tap listener cover every area
        // around the card.
        lp.height = d.getHeight(); // 高度设置为屏幕高度
        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        lp.dimAmount = 0.75f; // 透明度
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 盈利 平仓
     *
     * @param context 上下文
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void showProfitCloseDialog(final Activity context, String tv, String
            packageAssets) {
        // Uses a PopupDialog instead of a Dialog; it is focusable and outside-touchable, so an
        // outside tap dismisses it and fires the dwell-time report.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.popup_close_out_profit, null);

        ImageView profitImg = dialogView.findViewById(R.id.iv_close_out_profit);
        ImageView serviceImg = dialogView.findViewById(R.id.top_close);
        TextView btn = (TextView) dialogView.findViewById(R.id.tv_makemoney_bt);
        // Captured once here; the dismiss report and the recharge click report both measure from
        // this moment.
        String startTime = ReportUtils.currentDateTime();
        final PopupDialog popupDialog = new PopupDialog.Builder(context)
                .setContentView(dialogView)
                .setSize(MATCH_PARENT, WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setClippingEnabled(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        String endTime = ReportUtils.currentDateTime();
                        ReportUtils.reportEventBasic(context, "home_active_profit", "view", "home_active_profit_view_time"
                                , "用户关闭弹窗时", "盈利主动退订弹窗的停留时长", startTime, endTime);
                    }
                })
                .build();
        profitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad image opens the product detail page, then closes the popup.
                Intent intent = ProductDetailActivity_KXGJJ.createIntent(context, "NID");
                context.startActivity(intent);
                popupDialog.dismiss();
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_active_profit", "click", "home_active_profit_click_recharge"
                        , "用户点击盈利主动退订弹窗的充值按钮时", "点击盈利主动退订弹窗的充值按钮", startTime, endTime);

                // Logged-out users are sent to login instead of recharge; either way the popup
                // closes afterwards.
                if (!AppUtils.isLoggedIn()) {
                    Intent intent = new Intent(context, LoginAndRegisterActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RechargeActivity.class);
                    context.startActivity(intent);
                }
                popupDialog.dismiss();
            }
        });
        // The ad image is requested asynchronously after the view exists; if the server returns no
        // active ad, the layout's default image stays.
        loadSeatAd12(context, profitImg);

        popupDialog.show(context);
        dialogView.findViewById(R.id.top_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded by isShowing, so a second tap after dismissal does nothing.
                if (popupDialog != null && popupDialog.isShowing()) {
                    popupDialog.dismiss();
                }
            }
        });
        TextView textview = (dialogView.findViewById(R.id.tv_money));//退回平台金额
        // A non-empty amount is shown with a plus sign and the currency unit, e.g. "12.5" becomes
        // "+12.5元"; an empty one shows two spaces as a blank placeholder.
        if (!TextUtils.isEmpty(tv)) {
            textview.setText("+" + tv + "元");
        } else {
            textview.setText("  ");
        }

    }


    /**
     * 亏损 平仓
     *
     * @param context 上下文
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void showLossCloseDialog(final Activity context, String tv, String
            packageAssets) {
        // Loss counterpart of showProfitCloseDialog: same popup setup and reporting pattern, but
        // the main button opens product detail instead of recharge and the title names the
        // package.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_close_out_loss, null);

        ImageView profitImg = dialogView.findViewById(R.id.iv_close_out_profit);
        ImageView serviceImg = dialogView.findViewById(R.id.top_close);
        TextView btn = (TextView) dialogView.findViewById(R.id.tv_makemoney_bt);
        TextView tv_selet = (TextView) dialogView.findViewById(R.id.tv_title);

        String startTime = ReportUtils.currentDateTime();
        final PopupDialog popupDialog = new PopupDialog.Builder(context)
                .setContentView(dialogView)
                .setSize(MATCH_PARENT, WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setClippingEnabled(true)
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        String endTime = ReportUtils.currentDateTime();
                        ReportUtils.reportEventBasic(context, "home_active_loss", "view", "home_active_loss_view_time"
                                , "用户关闭弹窗时", "亏损主动退订弹窗的停留时长", startTime, endTime);
                    }
                })
                .build();
        serviceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
        profitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ProductDetailActivity_KXGJJ.createIntent(context, "NID");
                context.startActivity(intent);
                popupDialog.dismiss();
            }
        });
        // Reports the click, then dismisses before navigating, so the dismiss listener's view-time
        // report also fires for this tap.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_active_loss", "click", "home_active_loss_click_order"
                        , "用户点击亏损主动退订弹窗的下单按钮时", "点击亏损主动退订弹窗的下单按钮", startTime, endTime);

                popupDialog.dismiss();
                Intent intent = ProductDetailActivity_KXGJJ.createIntent(context, "NID");
                context.startActivity(intent);
            }
        });
        loadSeatAd11(context, profitImg);

        popupDialog.show(context);
        // With a package name the title wraps it in brackets inside the sentence; without one a
        // generic title is used.
        if (!TextUtils.isEmpty(packageAssets)) {
            tv_selet.setText("您的[" + packageAssets + "]订单已退订");
        } else {
            tv_selet.setText("您的订单已退订");
        }

        TextView textview = (dialogView.findViewById(R.id.tv_money));//退回平台金额
        // Unlike the profit popup, the amount gets no plus sign, only the unit; an empty amount
        // shows a blank placeholder.
        if (!TextUtils.isEmpty(tv)) {
            textview.setText(tv + "元");
        } else {
            textview.setText("  ");
        }

        // Coupons and balance are reloaded every time this popup is shown.
        BalanceLoader.loadUserCoupons();
        BalanceLoader.loadUserBalance();
    }

    public static void showOpenPositionDialog(Activity context, String flag, String amount,
                                              String dynamicRevenue) {

        // Order-success sheet anchored to the bottom at full screen width; it is cancelable and
        // reports its dwell time when dismissed.
        final Dialog dialog = new Dialog(context, R.style.dialogTransparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_position, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        String startTime = ReportUtils.currentDateTime();
        view.findViewById(R.id.img_to_havedwarehous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_success", "click", "home_success_click_income"
                        , "用户点击下单成功弹窗实时收益按钮时", "点击下单成功弹窗实时收益按钮", startTime, endTime);

                // Both buttons set MarketState.resetToFirstTab before closing; this one also posts
                // tracker event 133.
                MarketState.resetToFirstTab = true;
                EventTracker.post(133);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_make_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_success", "click", "home_success_click_raiders"
                        , "用户点击下单成功弹窗赚钱攻略按钮时", "点击下单成功弹窗赚钱攻略按钮", startTime, endTime);
                MarketState.resetToFirstTab = true;
                AppUtils.openUrl(context, WebUrls.introductionUrl);
                dialog.dismiss();
            }
        });
        ImageView imageView = view.findViewById(R.id.img_top);
        view.findViewById(R.id.top_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Fires on every dismissal path (buttons, close icon, back key, outside tap), each
        // reporting time from startTime.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_success", "view", "home_success_view_time"
                        , "用户关闭弹窗时", "下单成功弹窗的停留时长", startTime, endTime);
            }
        });


        // The bottom ad is loaded into img_top asynchronously and may arrive after the dialog is
        // already visible.
        loadSeatAdvertisement(context, imageView);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width comes from the display metrics in pixels; the height follows the layout.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 下单成功弹窗底部广告位
     */
    public static void loadSeatAdvertisement(final Activity context, final ImageView imageView) {
        // The request body is the JSON {"seatId":"14"}, encrypted by RequestEncryptor before
        // sending.
        JSONObject params = new JSONObject();
        try {
            params.put("seatId", "14");
            String data = RequestEncryptor.encrypt(params.toString());
            RetrofitClient.getInstance().getApiService().getAdvertisement(data)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<AdvertisementBean>() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(AdvertisementBean advertisementBean) {
                            // The image is replaced only when the response is non-null, has image
                            // text, and its status is exactly "0"; any other status leaves the
                            // view unchanged.
                            if (advertisementBean != null && !TextUtils.isEmpty(advertisementBean.images)
                                    && !TextUtils.isEmpty(advertisementBean.status) && "0".equals(advertisementBean.status)) {
                                // The response can arrive after the activity is destroyed, so the
                                // load is skipped then to avoid Glide's rejection.
                                if (!context.isDestroyed()) {
                                    Glide.with(context).load(advertisementBean.images)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .dontAnimate().into(imageView);
                                }
                            }
                        }

                        // Failures are ignored; the ImageView keeps whatever it showed before.
                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
        } catch (JSONException e) {
            // Only put can throw here; in that case no request is sent and the image is left as
            // is.
            e.printStackTrace();
        }
    }

    public static void showRechargePromptDialog(final Activity context, final String images) {
        // Centered, cancelable prompt; tapping either the image or the close icon only dismisses
        // it.
        final Dialog dialog = new Dialog(context, R.style.redpackage);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_promptrecharge, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));

        ImageView image_top = (ImageView) view.findViewById(R.id.image_top);
        // The drawable argument is shown when the image URL cannot be loaded or is missing.
        ImageLoader.loadImageWithActivity(context, images, image_top, R.drawable.ic_recharge_dia);
        image_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        lp.dimAmount = 0.75f; // 透明度
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 获取止盈与止损比例  以及  一手 多少钱
     */
    public static void loadStopLossRatio(final TextView deposit, final TextView price) {
        // Fetches the stop-profit and stop-loss rates and the per-unit price, writes them into the
        // static fields used by placeCouponOrder, and shows them in the two TextViews.
        RetrofitClient.getInstance().getApiService().fetchNoviceInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<StopLossRatioBean>() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onSuccess(StopLossRatioBean stopLossRatioBean) {
                        // Inside this callback the parameter price is the TextView, while
                        // DialogUtils.price is the static double; that is why the static field is
                        // qualified with the class name.
                        if (stopLossRatioBean != null) {
                            DialogUtils.surplusRate = stopLossRatioBean.getSurplusRate();
                            DialogUtils.lossRate = stopLossRatioBean.getLossRate();
                            DialogUtils.productId = stopLossRatioBean.getProductId();
                            DialogUtils.price = stopLossRatioBean.getPrice();
                            // Price per point is the unit price divided by diffAbsolute; for
                            // example price 500 with diffAbsolute "250" gives 500 / 250 = 2.0.
                            pricePerPoint = stopLossRatioBean.price / Double.parseDouble(stopLossRatioBean.getDiffAbsolute());
                            // The double is turned into text and trimmed, e.g. 1000.0 becomes
                            // "1000.0", then "1000", then "1000元/份".
                            price.setText(String.format("%s元/份", trimTrailingZeros("" + DialogUtils.price)));
                            deposit.setText("止盈" + stopLossRatioBean.getSurplusRate() + "%" + "  " + "止损" + stopLossRatioBean.getLossRate() + "%");
                        } else {
                            // On a null body or a failure only the rate text is cleared; the
                            // static fields keep their previous or default values.
                            deposit.setText("");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        deposit.setText("");
                    }

                });
    }

    //double 去除小数点后多余的0
    public static String trimTrailingZeros(String value) {

        // Only strings with a dot after the first character are touched, so an integer such as
        // "100" keeps its zeros and a string starting with "." is returned unchanged.
        if (value != null && value.indexOf(".") > 0) {
            // The $ anchor forces the reluctant match to reach the end, so all trailing zeros go:
            // "1000.50" becomes "1000.5" and "1000.00" becomes "1000." before the dot is stripped
            // next.
            value = value.replaceAll("0+?$", "");
            value = value.replaceAll("[.]$", "");

        }

        return value;
    }

    /**
     * 直接购买确认订单弹窗 新手用券
     *
     * @param context     上下文
     * @param productName 合约名称
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void showOrderDialog(final Activity context, final String productName, final String contract,
                                       final String couponCode, final DialogResultCallback callback) {
        // Turns off market sound while the order sheet is open; nothing in this method turns it
        // back on.
        MarketState.isSoundEnabled = false;
        final String startTime = ReportUtils.currentDateTime();
        // A one-element array lets the anonymous click listeners change the chosen direction that
        // the order button reads when tapped.
        final String[] strs = {"2"};//默认看涨   看涨2   看跌1
        // Reuses the cached sheet for the same activity; content, listeners and window settings
        // are rebuilt below on every call.
        if (orderDialog == null || orderDialog.getOwnerActivity() != context) {
            orderDialog = new Dialog(context, R.style.dialogTransparent);
            orderDialog.setOwnerActivity(context);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_oder, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        final TextView tv_product_name = view.findViewById(R.id.tv_product_name);

        final LinearLayout ll_maizhang = view.findViewById(R.id.ll_maizhang);
        final LinearLayout ll_maidie = view.findViewById(R.id.ll_maidie);
        ImageView close = (ImageView) view.findViewById(R.id.top_close);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ClickUtils.getScreenWidth(context), ClickUtils.getScreenWidth(context) / 360 * 48);
        final TextView tv_curVal = (TextView) view.findViewById(R.id.tv_current_price);

        final TextView deposit = view.findViewById(R.id.tv_stop_loss_ratio);
        final TextView tv_desc = view.findViewById(R.id.tv_desc);
        // Starts the asynchronous rate load; until it succeeds, pricePerPoint may still be 0 and a
        // tap on the order button returns without placing an order.
        loadStopLossRatio(deposit, tv_desc);

        final ImageView img_up = view.findViewById(R.id.img_up);
        final ImageView img_no = view.findViewById(R.id.img_down);

        final ImageView img_top = view.findViewById(R.id.iv_dialog_top);

        TextView buy_up = view.findViewById(R.id.buy_up);
        RelativeLayout layout_up = view.findViewById(R.id.layout_up);

        TextView buy_down = view.findViewById(R.id.buy_down);

        ProgressBar progress_bar_h = view.findViewById(R.id.progress_bar_h);
        ProgressBar progress_bar_h1 = view.findViewById(R.id.progress_bar_h1);
        TextView tv_maidie = view.findViewById(R.id.tv_maidie);
        TextView tv_maizhang = view.findViewById(R.id.tv_maizhang);


        AppUtils.setDinTypeface(buy_up, context);
        AppUtils.setDinTypeface(buy_down, context);
        RelativeLayout layout_down = view.findViewById(R.id.layout_down);


        String couponCodePfc = "";
        UserBalanceBean.CouponBean couponBean = null;
        // Finds the held coupon whose couponId matches couponCode; with no match or no coupons,
        // finalCouponBean stays null and placeCouponOrder returns at once.
        if (UserSession.UserInfoHolder.coupons != null && UserSession.UserInfoHolder.coupons.size() > 0) {
            for (UserBalanceBean.CouponBean coupon : UserSession.UserInfoHolder.coupons) {
                if (TextUtils.equals(couponCode, coupon.couponId)) {
                    double faceValue = coupon.faceValue;//用券金额
                    double plRatio = coupon.plRatio;//用券比例
                    couponCodePfc = coupon.productId;//品种Code

                    couponBean = coupon;
                    break;
                }
            }
        }

        // Final copies are needed because the order button's anonymous listener reads these
        // values.
        final UserBalanceBean.CouponBean finalCouponBean = couponBean;
        final String finalCouponCodePfc = couponCodePfc;

        AppUtils.setDinTypeface((TextView) view.findViewById(R.id.img_oder_buy), context);

        view.findViewById(R.id.img_oder_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_vouch", "click", "home_vouch_click_order"
                        , "用户点击下单按钮时", "点击用券弹窗的下单按钮", startTime, endTime);

                // The rates come from the static fields at tap time, so they are the latest loaded
                // values or the defaults; the sheet closes at once without waiting for the order
                // result.
                placeCouponOrder(context, finalCouponBean, finalCouponCodePfc, strs[0],
                        productName, couponCode, surplusRate, lossRate);
                orderDialog.dismiss();
                MarketState.isPolling = false;
            }
        });
        // Fills the up and down percentages and their progress bars for this contract
        // asynchronously.
        loadHighLowRatio(contract, buy_up, buy_down, progress_bar_h, progress_bar_h1);
        strs[0] = "2";


        ll_maizhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_vouch", "click", "home_vouch_click_up"
                        , "用户点击看涨按钮时", "点击用券弹窗的看涨按钮", startTime, endTime);

                // Selecting up puts the selected drawable in img_up and the plain one in img_no;
                // the down listener swaps them.
                strs[0] = "2";
                Glide.with(context)
                        .load(R.drawable.select_buy_up_down)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(img_up);
                Glide.with(context)
                        .load(R.drawable.select_buy_down)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(img_no);

                if (!TextUtils.isEmpty(productName)) {


                }
            }
        });
       // Tapping the top image closes the sheet just like the close icon.
       view.findViewById(R.id.iv_dialog_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                orderDialog.dismiss();
            }
        });
        ll_maidie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_vouch", "click", "home_vouch_click_down"
                        , "用户点击看跌按钮时", "点击用券弹窗的看跌按钮", startTime, endTime);

                strs[0] = "1";
                Glide.with(context)
                        .load(R.drawable.select_buy_down)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(img_up);
                Glide.with(context)
                        .load(R.drawable.select_buy_up_down)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(img_no);


                if (!TextUtils.isEmpty(productName)) {

                }
            }
        });
        AppUtils.setDinTypeface(tv_curVal, context);
        // A missing product name shows blank spaces so the row keeps its height.
        if (!TextUtils.isEmpty(productName)) {

            tv_product_name.setText(productName);
        } else {
            tv_product_name.setText("  ");
        }
        if (!TextUtils.isEmpty(productName)) {

        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDialog.dismiss();
            }
        });
        /*
         * 在模态框中做轮询
         */
        final Handler handler = new Handler();
        // The runnable checks this exact dialog, so a later replacement of the static orderDialog
        // does not keep an old loop running.
        final Dialog pollDialog = orderDialog;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The loop stops itself once the sheet is hidden; if the sheet never shows, the
                // first run exits at once, since the Handler runs it only after this method
                // returns.
                if (!pollDialog.isShowing()) return;
                updateMarketPriceColor(context, contract, tv_curVal);
                // Every second the current price text and colour are refreshed from
                // MarketState.marketList, not from a network call.
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(runnable);
        orderDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                MarketState.isOffline = false;
            }
        });
        // Stops the polling loop, hands the callback the static orderDialog, reports dwell time
        // and decrements the shared counter; the counter is only incremented when show() actually
        // runs below.
        orderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacks(runnable);
                if (callback != null) {
                    callback.onResult(orderDialog);
                }

                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_vouch", "view", "home_vouch_view_time"
                        , "用户关闭弹窗时", "新手用券弹窗的停留时长", startTime, endTime);

                BusinessDialog.sDisplayCount--;
            }
        });
        orderDialog.setContentView(view);
        Window window = orderDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(layoutParams);
        orderDialog.setCancelable(true);
        orderDialog.setCanceledOnTouchOutside(true);
        // Shown only when the activity is not finishing and the sheet is not already visible; only
        // then is the counter incremented.
        if (!context.isFinishing() && orderDialog != null && !orderDialog.isShowing()) {
            orderDialog.show();
            BusinessDialog.sDisplayCount++;
        }

    }

    /**
     * 盈利退订弹窗广告位
     */
    private static void loadSeatAd12(final Activity context, final ImageView close_out_profit) {
        // Same flow as loadSeatAdvertisement, but requests seat "12" and fills the profit popup's
        // image.
        JSONObject params = new JSONObject();
        try {
            params.put("seatId", "12");
            String data = RequestEncryptor.encrypt(params.toString());
            RetrofitClient.getInstance().getApiService().getAdvertisement(data)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<AdvertisementBean>() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(AdvertisementBean advertisementBean) {
                            if (advertisementBean != null && !TextUtils.isEmpty(advertisementBean.images)
                                    && !TextUtils.isEmpty(advertisementBean.status) && "0".equals(advertisementBean.status)) {
                                if (!context.isDestroyed()) {
                                    Glide.with(context).load(advertisementBean.images)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .dontAnimate().into(close_out_profit);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 亏损退订弹窗广告位
     */
    private static void loadSeatAd11(final Activity context, final ImageView close_out_profit) {
        // Same flow as loadSeatAdvertisement, but requests seat "11" and fills the loss popup's
        // image.
        JSONObject params = new JSONObject();
        try {
            params.put("seatId", "11");
            String data = RequestEncryptor.encrypt(params.toString());
            RetrofitClient.getInstance().getApiService().getAdvertisement(data)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiSubscriber<AdvertisementBean>() {
                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                        @Override
                        public void onSuccess(AdvertisementBean advertisementBean) {
                            if (advertisementBean != null && !TextUtils.isEmpty(advertisementBean.images)
                                    && !TextUtils.isEmpty(advertisementBean.status) && "0".equals(advertisementBean.status)) {
                                if (!context.isDestroyed()) {
                                    Glide.with(context).load(advertisementBean.images)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .dontAnimate().into(close_out_profit);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新所有券 刷新首页携带券
     */
    private static void refreshCouponList(Context context) {
        // A logged-out user is sent to login, but the coupon request is still sent afterwards.
        if (!AppUtils.isLoggedIn()) {
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
        }
        RetrofitClient.getInstance().getApiService().getUnusedCoupon()
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiSubscriber<UserBalanceBean>() {
                    @Override
                    public void onSuccess(UserBalanceBean userBalanceBean) {
                        // A non-empty list replaces the held coupons; an empty list, a missing
                        // list, a null body or a failure all store null, so readers see null
                        // rather than an empty list.
                        if (userBalanceBean != null) {
                            if (userBalanceBean.coupon != null) {
                                if (userBalanceBean.coupon.size() > 0) {
                                    UserSession.UserInfoHolder.setCoupons(userBalanceBean.coupon);
                                } else {
                                    UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>) null);
                                }
                            } else {
                                UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>) null);
                            }
                        } else {
                            UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>) null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        UserSession.UserInfoHolder.setCoupons((List<UserBalanceBean.CouponBean>) null);
                    }
                });
    }

    /**
     * Called from showOrderDialog's dismiss listener and the activity dialog's close icon, with
     * the dialog that was closed.
     */
    public interface DialogResultCallback {
        void onResult(Dialog dialog);
    }


    /**
     * 为行情列表价格TextView更新颜色
     *
     * @param textView 行情TextView
     * @param contract 合约品种
     */
    private static void updateMarketPriceColor(Context context, String contract, TextView textView) {
        // Returns without touching the view when there is no market data or no contract.
        if (MarketState.marketList == null || MarketState.marketList.size() <= 0 || TextUtils.isEmpty(contract))
            return;

        for (HomeMarketBean marketBean : MarketState.marketList) {
            // There is no break, so if several entries share the contract, each updates the view
            // and the last one wins.
            if (!TextUtils.equals(contract, marketBean.contract)) continue;

            if (marketBean.price != null && marketBean.close != null) {
                // A price above the previous close uses the red resource, below uses green, and
                // equal uses grey; for example 1234.5 against 1230 is red.
                if (marketBean.price.doubleValue() > marketBean.close.doubleValue()) { // 买价 > 昨收价
                    textView.setTextColor(context.getResources().getColor(R.color.color_FF424A));
                } else if (marketBean.price.doubleValue() < marketBean.close.doubleValue()) { // 买价 < 昨收价
                    textView.setTextColor(context.getResources().getColor(R.color.color_00AA3B));
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                }

                // The view is updated only when both price and close are present; otherwise its
                // text and colour stay as they were.
                textView.setText(TextViewUtils.formatDoubleTrimmed(marketBean.price.doubleValue()));
            }
        }
    }


    /**
     * 获取 涨 和 跌 的比例系数  高亮度显示
     */
    private static void loadHighLowRatio(String contract, final TextView tv_high,
                                         final TextView tv_low, final ProgressBar progressBarH, final ProgressBar progressBarH1) {
        // Uses fastjson's JSONObject and the signed encryptor, unlike the ad requests, which use
        // org.json and plain encrypt.
        final com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("typeName", contract);
        RetrofitClient.getInstance().getApiService().getHighLow(RequestEncryptor.encryptSigned(params.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<HighLowBean>() {
                    @Override
                    public void onSuccess(HighLowBean highLowBean) {
                        if (highLowBean != null) {
                            tv_high.setText(String.format("%s", highLowBean.getHigh()));
                            tv_low.setText(String.format("%s", highLowBean.getLow()));
                            // The percent texts must be whole numbers with a percent sign; for
                            // example "63%" becomes 63 for the up bar and "37%" becomes 37 for the
                            // down bar.
                            String B = highLowBean.getHigh().replace("%", "");
                            String A = highLowBean.getLow().replace("%", "");

                            progressBarH.setProgress(Integer.parseInt(B));
                            progressBarH1.setProgress(Integer.parseInt(A));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure both labels read 50% but the progress bars keep their
                        // previous values.
                        tv_high.setText("50%");
                        tv_low.setText("50%");
                    }
                });
    }

    private static void placeCouponOrder(final Activity context, final UserBalanceBean.CouponBean finalCouponBean,
                                         final String finalCouponCodePfc, final String strs, String productName, final String couponCode,
                                         final String surplusRate, final String lossRate) {
        // Nothing is ordered without a matching coupon or a positive price per point, for example
        // before the first rate load has succeeded.
        if (finalCouponBean == null || pricePerPoint <= 0) return;
        double per = Product.getTime(finalCouponBean.contract);
        // The stop point is rate / 100 / per * pricePerPoint; with surplusRate "200", per 2 and
        // pricePerPoint 1 that is 200 / 100 / 2 * 1 = 1.0, and lossRate "100" gives 0.5.
        double marks = Double.valueOf(surplusRate) / 100 / per * pricePerPoint;

        double marksKunFa = Double.valueOf(lossRate) / 100 / per * pricePerPoint;

        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        // The product comes from the coupon, not from the static productId, and the direction is
        // "2" or "1" as chosen in the sheet; the other fixed values are sent as shown.
        params.put("limitType", 2);
        params.put("couponFlag", 1);
        params.put("number", 1);
        params.put("direction", strs);
        params.put("topPoint", NumberUtils.formatOptionalDecimals(marks));
        params.put("bottomPoint", NumberUtils.formatOptionalDecimals(marksKunFa));
        params.put("productId", finalCouponBean.productId);
        params.put("couponId", couponCode);
        // The login check runs after the parameters are built; a logged-out user gets the login
        // screen and no request is sent.
        if (!AppUtils.isLoggedIn()) {
            Intent intent = new Intent(context, LoginAndRegisterActivity.class);
            context.startActivity(intent);
            return;
        }
        String data = RequestEncryptor.encrypt(params.toString());
        RetrofitClient.getInstance().getApiService().lightningPlaceOrder(data)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<PurchaseBean>() {
                    @Override
                    public void onSuccess(PurchaseBean purchaseBean) {
                        // Coupons are reloaded on both success and failure.
                        refreshCouponList(context);
                        // The success dialog needs the open price, fluctuation price, flag and
                        // quantity; if any is missing only a toast is shown.
                        if (purchaseBean != null &&
                                !TextUtils.isEmpty(purchaseBean.getOpenPrice()) &&
                                !TextUtils.isEmpty(purchaseBean.getFluPrice()) &&
                                !TextUtils.isEmpty(purchaseBean.getFlag()) &&
                                !TextUtils.isEmpty(purchaseBean.getQuantity())

                                ) {

                            try {

                                // Revenue is fluPrice times quantity, e.g. "1.5" and "2" give 3.0
                                // before formatting; any parse error is swallowed and no dialog
                                // appears.
                                String s = TextViewUtils.formatDoubleTrimmed(Double.valueOf(purchaseBean.getFluPrice()) * Double.valueOf(purchaseBean.getQuantity()));
                                String amount = !TextUtils.isEmpty(purchaseBean.getAmount()) ? purchaseBean.getAmount() : "";
                                showOpenPositionDialog(context, strs,
                                        amount, s);
                            } catch (Exception ignored) {
                            }

                        } else {
                            ToastHelper.showMessage("下单成功");
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastHelper.showMessage(msg);
                        refreshCouponList(context);
                    }
                });
    }

    /**
     * Bottom notice that nothing but its own timer can close; each field falls back to a
     * placeholder when its key is missing from the JSON.
     */
    public static void showOrderSuccessDialog(Activity context, JSONObject jsonObject) {
        final Dialog dialog = new Dialog(context, R.style.redpackage);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_oder_success, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        TextView tv_tag = view.findViewById(R.id.tv_tag);
        TextView tv_product_name = view.findViewById(R.id.tv_product_name);
        TextView tv_num = view.findViewById(R.id.tv_num);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
        TextView tv_flag = view.findViewById(R.id.tv_flag);
        CircleImageView img_icon = view.findViewById(R.id.img_icon);
        ImageView imageView = view.findViewById(R.id.img_notice);

        if (jsonObject.has("closePrice")) {
            tv_money.setText(String.format("退订价：%s", jsonObject.optString("closePrice")));
        } else {
            tv_money.setText(String.format("退订价：%s", "--"));
        }

        if (jsonObject.has("nickname")) {
            tv_nickname.setText(jsonObject.optString("nickname"));
        } else {
            tv_nickname.setText(" ");
        }

        if (jsonObject.has("productName")) {

            tv_product_name.setText(jsonObject.optString("productName"));
        } else {
            tv_product_name.setText(" ");
        }

        if (jsonObject.has("headImg")) {
            ImageLoader.loadImageWithActivity(context, jsonObject.optString("headImg"),
                    img_icon, UserSession.getDefaultHeadIcon(context));
        }
        if (jsonObject.has("flag")) {//涨跌标识
            // Only flag "0" shows the up tag with the red background; any other value, including
            // an empty one, shows the down tag in green.
            if (TextUtils.equals("0", jsonObject.optString("flag"))) {
                tv_tag.setText("看涨");
                tv_tag.setBackgroundResource(R.drawable.shape_ff424a_2dp);
            } else {
                tv_tag.setText("看跌");
                tv_tag.setBackgroundResource(R.drawable.shape_00aa3b_2dp);

            }
        }
        if (jsonObject.has("point")) {
            // optInt gives 0 when the value is not a number; a positive point is red, zero grey
            // and negative green, e.g. -3 shows "-3" in green.
            int num = jsonObject.optInt("point");
            if (num > 0) {
                tv_flag.setTextColor(context.getResources().getColor(R.color.color_FF424A));
                tv_flag.setText(String.valueOf(num));
            } else if (num == 0) {
                tv_flag.setTextColor(context.getResources().getColor(R.color.color_666666));
                tv_flag.setText(String.valueOf(num));
            } else {
                tv_flag.setTextColor(context.getResources().getColor(R.color.color_00AA3B));
                tv_flag.setText(String.valueOf(num));
            }
        }

        // Auto-dismisses after 4000 ms; the dialog is non-cancelable and a tap opens the message
        // center without closing it, so this timer is what closes it.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 4000);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isLoggedIn()) {
                    Intent intent = new Intent(context, MessageCenterActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Bottom padding of 48 dp, converted to pixels, lifts the content off the screen's bottom
        // edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, ClickUtils.dp2px(context, 48));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        // A dim amount of 0 means the dim flag below leaves the background visibly unchanged.
        lp.dimAmount = 0.0f; // 透明度
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void showNewActivityDialog(final Activity context, String imgUrl,
                                             final AdvertisementBean advertisementBean, final DialogResultCallback callback) {
        // Unlike the register guide, this always builds a new dialog after closing the previous
        // one.
        DialogUtils.dismissNewActivityDialog();
        newActivityDialog = new Dialog(context, R.style.redpackage);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_activity, null);
        ImageView dialog_img_close = view.findViewById(R.id.img_close);

        ImageView img_register = view.findViewById(R.id.img_register);
        // Integer division sizes the image; on a 1080-pixel-wide screen 1080 / 36 = 30 gives 780
        // by 900, and on 1000 pixels 27 gives 702 by 810.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ClickUtils.getScreenWidth(context) /
                36 * 26, ClickUtils.getScreenWidth(context) / 36 * 30);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        img_register.setLayoutParams(imageParams);
        if (!context.isDestroyed()) {
            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .into(img_register);
        }
        img_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first; the link opens only when the ad has a URL and the user is logged
                // in, and the callback is not called on this path.
                newActivityDialog.dismiss();
                if (advertisementBean != null && !TextUtils.isEmpty(advertisementBean.url) &&
                        AppUtils.isLoggedIn()) {
                    String url;
                    // The member ID is joined with "&" when the URL already has a query string and
                    // with "?" otherwise.
                    if (advertisementBean.url.contains("?")) {
                        url = advertisementBean.url + "&memberId=" + UserSession.UserInfoHolder.accountId;
                    } else {
                        url = advertisementBean.url + "?memberId=" + UserSession.UserInfoHolder.accountId;
                    }
                    AppUtils.openUrl(context, url);
                }
            }
        });
        // The close icon dismisses, then passes the closed dialog to the callback if one was
        // given.
        dialog_img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newActivityDialog.dismiss();
                if (callback != null) {
                    callback.onResult(newActivityDialog);
                }
            }
        });
        // Here the counter rises in onShow, so it only counts once the window is actually
        // displayed.
        newActivityDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BusinessDialog.sDisplayCount++;
            }
        });
        newActivityDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissal turns market sound off and decrements the shared counter.
                MarketState.isSoundEnabled = false;
                BusinessDialog.sDisplayCount--;
            }
        });
        newActivityDialog.setContentView(view);
        Window dialogWindow = newActivityDialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
        lp.width = d.getWidth(); // 宽度设置为屏幕宽度
        lp.dimAmount = 0.75f; // 透明度
        newActivityDialog.getWindow().setAttributes(lp);
        newActivityDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        newActivityDialog.setCancelable(false);
        newActivityDialog.setCanceledOnTouchOutside(false);
        newActivityDialog.show();
        // The "is_frist_registered" preference is set to false every time this dialog is shown.
        SpUtils.saveBoolean(context, "is_frist_registered", false);
    }

    /**
     * 新手体验专区-亏损弹窗
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void showNewbieLossDialog(final Activity context, String imgUrl, String jumpUrl, String money,
                                            String packageAssets, final TwoButtonCallback twoButtonCallback) {
        // Created only once; later calls reuse this dialog even from another activity and just
        // replace its content and listeners.
        if (newbieLossDialog == null) {
            newbieLossDialog = new Dialog(context, R.style.redpackage);
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_newbie_loss, null);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        ImageView serviceImg = dialogView.findViewById(R.id.top_close);
        ImageView profitImg = dialogView.findViewById(R.id.iv_close_out_profit);
        TextView tv_money = dialogView.findViewById(R.id.tv_money);
        TextView btn = dialogView.findViewById(R.id.tv_makemoney_bt);
        String startTime = ReportUtils.currentDateTime();
        final TextView tv_selet = dialogView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(packageAssets)) {
            tv_selet.setText("您的[" + packageAssets + "]订单已退订");
        } else {
            tv_selet.setText("您的订单已退订");
        }
        // An empty amount shows "0.00" without the currency unit.
        if (!TextUtils.isEmpty(money)) {
            tv_money.setText(money + "元");
        } else {
            tv_money.setText("0.00");
        }
        if (!context.isDestroyed() && !TextUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(profitImg);
        }
        // Clears MarketState.hasPendingLossDialog, reports dwell time and decrements the counter;
        // the listener is replaced on each call, so only one decrement fires per dismissal.
        newbieLossDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MarketState.hasPendingLossDialog = false;
                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_system_loss", "view", "home_system_loss_view_time"
                        , "用户关闭弹窗时", "亏损系统退订弹窗的停留时长", startTime, endTime);

                BusinessDialog.sDisplayCount--;
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_system_loss", "click", "home_system_loss_click_order"
                        , "用户点击亏损系统退订弹窗的下单按钮时", "点击亏损系统退订弹窗的下单按钮", startTime, endTime);
                newbieLossDialog.dismiss();
                Intent intent = ProductDetailActivity_KXGJJ.createIntent(context, "NID");
                context.startActivity(intent);
            }
        });

        serviceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon calls onLeftClick before dismissing; nothing in this dialog calls
                // onRightClick.
                if (twoButtonCallback != null) {
                    twoButtonCallback.onLeftClick();
                }
                newbieLossDialog.dismiss();
            }
        });
        newbieLossDialog.setContentView(dialogView);
        Window dialogWindow = newbieLossDialog.getWindow();
        WindowManager windowManager = context.getWindowManager();
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.gravity = Gravity.BOTTOM;
        lp.width = dm.widthPixels; // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        newbieLossDialog.setCancelable(true);
        newbieLossDialog.setCanceledOnTouchOutside(true);
        // Shown and counted only when the activity is not finishing and the dialog is not already
        // visible.
        if (!context.isFinishing() && newbieLossDialog != null && !newbieLossDialog.isShowing()) {
            newbieLossDialog.show();
            BusinessDialog.sDisplayCount++;
        }
        // Balance and coupons are reloaded even when the dialog was not shown.
        BalanceLoader.loadUserBalance();
        BalanceLoader.loadUserCoupons();
    }

    /**
     * 盈利系统退订弹窗
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void showNewbieProfitDialog(final Activity context, String imgUrl, String jumpUrl, String money) {
        // Same reuse and counter rules as the loss dialog; its dismissal clears
        // MarketState.hasPendingProfitDialog instead.
        if (newbieProfitDialog == null) {
            newbieProfitDialog = new Dialog(context, R.style.redpackage);
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_newbie_profit, null);
        dialogView.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        ImageView serviceImg = dialogView.findViewById(R.id.top_close);
        ImageView profitImg = dialogView.findViewById(R.id.iv_close_out_profit);
        TextView btn = (TextView) dialogView.findViewById(R.id.tv_makemoney_bt);
        String startTime = ReportUtils.currentDateTime();
        TextView tv_selet = (TextView) dialogView.findViewById(R.id.tv_money);
        AppUtils.setDinTypeface(tv_selet, context);


        // A non-empty amount gets a plus sign and the unit; an empty one shows "0.00".
        if (!TextUtils.isEmpty(money)) {
            tv_selet.setText("+" + money + "元");
        } else {
            tv_selet.setText("0.00");
        }
        if (!context.isDestroyed() && !TextUtils.isEmpty(imgUrl)) {
            Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().into(profitImg);
        }
        newbieProfitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MarketState.hasPendingProfitDialog = false;
                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_system_profit", "view", "home_system_profit_view_time"
                        , "用户关闭弹窗时", "盈利系统退订弹窗的停留时长", startTime, endTime);

                BusinessDialog.sDisplayCount--;
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String endTime = ReportUtils.currentDateTime();
                ReportUtils.reportEventBasic(context, "home_system_profit", "click", "home_system_profit_click_recharge"
                        , "用户点击盈利系统退订弹窗的充值按钮时", "点击盈利系统退订弹窗的充值按钮", startTime, endTime);


                // Goes straight to recharge with no login check, unlike the user-initiated profit
                // popup.
                newbieProfitDialog.dismiss();
                Intent intent = new Intent(context, RechargeActivity.class);
                context.startActivity(intent);
            }
        });
        serviceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newbieProfitDialog.dismiss();
            }
        });
        newbieProfitDialog.setContentView(dialogView);
        Window dialogWindow = newbieProfitDialog.getWindow();
        WindowManager windowManager = context.getWindowManager();
        assert dialogWindow != null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.gravity = Gravity.BOTTOM;
        lp.width = dm.widthPixels; // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        newbieProfitDialog.setCancelable(true);
        newbieProfitDialog.setCanceledOnTouchOutside(true);
        if (!context.isFinishing() && newbieProfitDialog != null && !newbieProfitDialog.isShowing()) {
            newbieProfitDialog.show();
            BusinessDialog.sDisplayCount++;
        }

    }

    /**
     * 智能客服的弹窗
     */
    public static void showTelephoneServiceDialog(final Activity context) {
        // Bottom sheet built on AlertDialog; the close icon and the cancel button both just
        // dismiss it.
        final View contentView_two = LayoutInflater.from(context).inflate(R.layout.dialog_telephone_service, null, false);
        final AlertDialog alertTitle = new AlertDialog.Builder(context).setView(contentView_two).create();
        // A transparent window background lets only the layout's own shape show.
        alertTitle.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View cancel = contentView_two.findViewById(R.id.bt_cancel);
        View btn_phone = contentView_two.findViewById(R.id.bt_call_phone);


        contentView_two.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertTitle.dismiss();
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertTitle.dismiss();
            }
        });
        btn_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call; any failure to start it is silently ignored.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:4000000000");
                    intent.setData(data);
                    context.startActivity(intent);
                } catch (Exception e) {
                }

            }
        });
        //dialog显示在底部
        alertTitle.getWindow().setGravity(Gravity.BOTTOM);
        alertTitle.show();
        // The size is set after show(), so full width is applied once the dialog's window is laid
        // out.
        alertTitle.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);

    }


    /**
     * 认证的弹窗
     */
    public static void showExemptionServiceDialog(final Activity context) {
        // Same sheet setup as showTelephoneServiceDialog, but the main button starts
        // openCertification and leaves the sheet open.
        final View contentView_two = LayoutInflater.from(context).inflate(R.layout.dialog_exemption_service, null, false);
        final AlertDialog alertTitle = new AlertDialog.Builder(context).setView(contentView_two).create();
        alertTitle.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View cancel = contentView_two.findViewById(R.id.bt_cancel);
        View btn_phone = contentView_two.findViewById(R.id.bt_call_phone);


        contentView_two.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertTitle.dismiss();
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertTitle.dismiss();
            }
        });
        btn_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is not dismissed here; on success openCertification finishes the whole
                // activity.
                DialogUtils.openCertification(context);
            }
        });
        //dialog显示在底部
        alertTitle.getWindow().setGravity(Gravity.BOTTOM);
        alertTitle.show();
        alertTitle.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);

    }

    /**
     * 结算详情弹窗
     */
    public static void showStatementBillDialog(final Activity context) {
        final View contentView_two = LayoutInflater.from(context).inflate(R.layout.dialog_statement_bill, null, false);
        // The Dialog_FS style is used and gravity is set before show; both close controls only
        // dismiss.
        final AlertDialog alertTitle = new AlertDialog.Builder(context, R.style.Dialog_FS).setView(contentView_two).create();
        alertTitle.getWindow().setGravity(Gravity.BOTTOM);
        ImageView iv_close = contentView_two.findViewById(R.id.iv_close);
        TextView tv_close = contentView_two.findViewById(R.id.tv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertTitle.dismiss();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertTitle.dismiss();
            }
        });
        alertTitle.show();
        alertTitle.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);

    }

    /**
     * 递延说明
     */
    public static void showDeferredStatementDialog(final Activity context) {
        final View contentView_two = LayoutInflater.from(context).inflate(R.layout.dialog_deferred_statement, null, false);
        final AlertDialog alertTitle = new AlertDialog.Builder(context, R.style.Dialog_FS).setView(contentView_two).create();
        alertTitle.getWindow().setGravity(Gravity.BOTTOM);
        ImageView iv_close = contentView_two.findViewById(R.id.iv_close);
        TextView tv_close = contentView_two.findViewById(R.id.tv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertTitle.dismiss();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertTitle.dismiss();
            }
        });
        alertTitle.show();
        // Height is four fifths of the screen using integer division, e.g. 2340 / 5 = 468, times 4
        // is 1872 pixels.
        alertTitle.getWindow().setLayout(MATCH_PARENT, AppUtils.getScreenHeight(context) / 5 * 4);
    }


    /**
     * 付款说明
     */
    public static void showEnjoymentNoteDialog(final Activity context) {

        // Same bottom-sheet pattern as showStatementBillDialog, with a wrap-content height.
        final View contentView_two = LayoutInflater.from(context).inflate(R.layout.dialog_enjoyment_note, null, false);
        final AlertDialog alertTitle = new AlertDialog.Builder(context, R.style.Dialog_FS).setView(contentView_two).create();
        alertTitle.getWindow().setGravity(Gravity.BOTTOM);
        ImageView iv_close = contentView_two.findViewById(R.id.iv_close);
        TextView tv_close = contentView_two.findViewById(R.id.tv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertTitle.dismiss();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertTitle.dismiss();
            }
        });
        alertTitle.show();
        alertTitle.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
    }


    /**
     * Calls the bank-unbind endpoint; on success it opens CertifiedActivity with "isCertification"
     * set to "1" and finishes the calling activity.
     */
    public static void openCertification(final Activity context) {
        RetrofitClient.getInstance().getApiService().unbindBankInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Any non-empty response counts as success; an empty one does nothing and
                        // gives no message.
                        if (!TextUtils.isEmpty(s)) {
                            ToastHelper.showMessage("解绑成功");
                            Intent intent = new Intent(context, CertifiedActivity.class);
                            intent.putExtra("isCertification", "1");

                            context.startActivity(intent);
                            context.finish();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                        // On failure the server's message is logged and shown as a toast.
                        Log.e("onError-------", msg.toString());
                        ToastHelper.showMessage(msg.toString());
                    }
                });
    }

    /**
     * 两个按钮通用回调
     */
    public interface TwoButtonCallback {
        void onLeftClick();//左侧按钮

        void onRightClick();//右侧按钮
    }

    /**
     * Used by showCancelSuccessDialog, whose right button calls onConfirm after dismissing.
     */
    public interface ActionCallback {
        void onConfirm();//右侧按钮
    }
}
