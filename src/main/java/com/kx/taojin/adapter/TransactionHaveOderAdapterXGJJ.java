/*
 * Binds a list of held trading orders to rows, and runs the actions each row can start: changing
 * take-profit and stop-loss points, closing the position, taking delivery of goods and opening
 * product details. Each row bind (getView, then ViewHolder.bind) fills text and colors from a
 * HaveOderBean and wires click listeners to the popups and encrypted API requests below. Results
 * come back by changing the bean, calling notifyDataSetChanged and notifying the
 * OrderActionListener. The open close-position dialog keeps its views and order in fields, so each
 * later bind of the same order number re-binds it with fresh prices. Two first-run guide popups
 * live in static fields shared by all adapter instances; they are created from a delayed check
 * inside bind and dismissed together or by clear().
 */
package com.kx.taojin.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.utils.EventTracker;
import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.ApplicationEntrance;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.CertifiedInfoBean;
import com.kx.taojin.entity.DealCloseWareHouseNewEntity;
import com.kx.taojin.entity.HaveOderBean;
import com.kx.taojin.entity.PurchaseBean;
import com.kx.taojin.entity.StopLossRatioBean;
import com.kx.taojin.entity.UmengEnum;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.enumeration.Product;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.ui.activity.CertifiedActivity;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.ui.activity.TakeDeliveryGoodsActivity;
import com.kx.taojin.util.HtmlColorUtil;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.tools.AnalyticsUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.CustomSeekbarLayout;
import com.kx.taojin.views.PopupDialog;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易页面--持仓 列表适配器
 */

public class TransactionHaveOderAdapterXGJJ extends BaseListAdapter <HaveOderBean> {

    /**
     * Read only by the delayed guide check in bind; setting it false stops both guide popups from
     * being created there. Because it is static, it applies to every instance of this adapter.
     */
    public static boolean guidanceEnabled = true;
    /**
     * Dialog for editing take-profit and stop-loss points. It is replaced each time
     * showSetLimitPopup runs, and it is read by the popup's buttons and by the callbacks in
     * submitLimitPoints, which act only while it is still showing.
     */
    private PopupDialog setLimitPopup;
    /**
     * Holds the close-position dialog while it is open and is null after resetClosePositionDialog.
     * bind checks it to decide whether to refresh the dialog with new prices.
     */
    private PopupDialog closePositionPopup;
    /**
     * May be null; every use is guarded.
     */
    private OrderActionListener listener;
    /**
     * Static, so a guide created by one row or by one adapter instance stops the delayed check in
     * every bind from creating another while the field is non-null.
     */
    public static PopupDialog profitLeadPopup;
    public static PopupDialog unsubscribeLeadPopup;
    /**
     * Host activity, used as the context for inflating popups, starting screens, reading resources
     * and reading preferences.
     */
    private Activity activity;


    public TransactionHaveOderAdapterXGJJ(Activity activity, OrderActionListener listener) {

        this.listener = listener;
        this.activity = activity;

    }
    /**
     * Clears the rows and also dismisses any guide popup still on screen. The static guide fields
     * keep their values, so the null checks in bind stop the guides from being created again.
     */
    @Override
    public void clear() {
        super.clear();
        if (profitLeadPopup != null && profitLeadPopup.isShowing()) {
            profitLeadPopup.dismiss();
        }
        if (unsubscribeLeadPopup != null && unsubscribeLeadPopup.isShowing()) {
            unsubscribeLeadPopup.dismiss();
        }
    }

    /**
     * Reuses the row view and its ViewHolder through the view tag when convertView is given. The
     * holder's views and fonts are set up only on first inflation; bind then refreshes everything
     * for the item at this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_transaction_havedwarehouse_new, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position));
        return convertView;
    }


    //修改止盈止损
    public void modifyProfitLossLimit( final HaveOderBean order) {
        // Used only for coupon orders (see the reset button in bind). It fetches the coupon's
        // allowed rates, then either refuses the change or copies the rates onto the order so that
        // bindLimitPopup sizes its sliders from them. An exception while building or encrypting
        // the request is only printed, and a failed request shows nothing.
        try {
            // The request body holds only the coupon id and is sent encrypted.
            JSONObject childObject = new JSONObject();
            childObject.put("couponId", order.couponId);
            String result = RequestEncryptor.encrypt(childObject.toString());
            RetrofitClient.getInstance().getApiService().getNoviceInfo(result).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<StopLossRatioBean>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(StopLossRatioBean stopLossRatioBean) {
                    if (stopLossRatioBean != null) {
                        // For a novice coupon the change is refused unless the rates are exactly
                        // 200 and 100. For example, surplus "200" with loss "100" passes; surplus
                        // "150" shows the toast and returns without opening the popup.
                        if ("yes".equalsIgnoreCase(stopLossRatioBean.getIsNovice())) {
                            if (!stopLossRatioBean.getSurplusRate().equals("200") || !stopLossRatioBean.getLossRate().equals("100")) {
                                ToastHelper.showMessage("新手券暂不支持修改止盈止损");
                                return;
                            }
                        }
                        // These rates set the slider ranges: the surplus rate caps the take-profit
                        // slider and the loss rate caps the stop-loss slider. Integer.valueOf
                        // throws on text that is not a whole number.
                        order.setSurplusRate(Integer.valueOf(stopLossRatioBean.getSurplusRate()));
                        order.setLossRate(Integer.valueOf(stopLossRatioBean.getLossRate()));
                        showSetLimitPopup(order);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证实名认证状态
     *
     * @param item
     */

    private void verifyCertificationThenTakeDelivery(HaveOderBean item) {
        // Does nothing when the user is not logged in. Otherwise it asks the server for the
        // member's identity data. Delivery starts only when an ID card is present and verStatus is
        // "0"; every other outcome, including a failed request, removes the cached verStatus
        // preference and opens the certification screen.
        if (!AppUtils.isLoggedIn()) {
            return;
        }
        RetrofitClient.getInstance().getApiService().findAuthMember()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<CertifiedInfoBean>() {
                    @Override
                    public void onSuccess(CertifiedInfoBean certifiedInfoBean) {
                        // A missing response or an empty ID card counts as uncertified; this
                        // branch also shows a toast before leaving.
                        if (certifiedInfoBean == null || TextUtils.isEmpty(certifiedInfoBean.getIdCard())) {
                            ToastHelper.showMessage("请先实名认证");
                            SpUtils.removeKey(activity, "verStatus");
                            Intent intent = new Intent(activity, CertifiedActivity.class);

                            activity.startActivity(intent);
                        } else {
                            // Any verStatus other than "0", including null, is treated as not
                            // verified.
                            if ("0".equals(certifiedInfoBean.getVerStatus())) {
                                startTakeDelivery(item);
                            } else {
                                SpUtils.removeKey(activity, "verStatus");
                                Intent intent = new Intent(activity, CertifiedActivity.class);

                                activity.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        SpUtils.removeKey(activity, "verStatus");
                        Intent intent = new Intent(activity, CertifiedActivity.class);

                        activity.startActivity(intent);
                    }
                });
    }

    /**
     * 开始进入提货流程
     *
     * @param item
     */

    public void startTakeDelivery(final HaveOderBean item) {
        // Sends an encrypted body with ifconfirm set to true to the limit endpoint. On success it
        // opens the delivery screen with the order's details; a failed request does nothing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ifconfirm", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitClient.getInstance().getApiService().getLimit(RequestEncryptor.encrypt(jsonObject.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<PurchaseBean>() {

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onSuccess(PurchaseBean purchaseBean) {

                        Intent mTakeDeliveryGoodsActivity = new Intent(activity, TakeDeliveryGoodsActivity.class);
                        // The extra keyed product_id carries the order number as a string, while
                        // productId carries the product's id; isRelieve takes the server's limit
                        // flag.
                        mTakeDeliveryGoodsActivity.putExtra("product_id", String.valueOf(item.orderNo));
                        mTakeDeliveryGoodsActivity.putExtra("productId", item.productId);
                        mTakeDeliveryGoodsActivity.putExtra("productName", item.productName);
                        mTakeDeliveryGoodsActivity.putExtra("quantity", item.quantity);
                        mTakeDeliveryGoodsActivity.putExtra("productImg", item.productImg);
                        mTakeDeliveryGoodsActivity.putExtra("isRelieve", purchaseBean.isLimit());

                        activity.startActivity(mTakeDeliveryGoodsActivity);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Views are bound before the dialog is built, so the slider maxima and initial progress are
     * already set when it appears. In Android layout terms, a size of -1 by -2 means match-parent
     * width and wrap-content height.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showSetLimitPopup(HaveOderBean item) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_set_limit_xgjj, null);
        bindLimitPopup(view, item);

        setLimitPopup = new PopupDialog.Builder(activity)
                .setContentView(view)
                .setSize(-1, -2)
                .setFocusable(true)
                .enableBackgroundDim(true)
                .setOutsideTouchable(true)
                .create();
        setLimitPopup.show(activity);
    }


    /**
     * Maps limits to slider positions. Every slider value counts points above a floor of initUnit
     * points, which is the number of points worth 10% of the per-unit amount. The maxima are the
     * point counts worth the loss rate and the surplus rate. Does nothing when item is null.
     */
    private void bindLimitPopup(View view, HaveOderBean item) {
        TextView txtOpenPrice = (TextView) view.findViewById(R.id.txt_open_price);
        final CustomSeekbarLayout seekBarLess = (CustomSeekbarLayout) view.findViewById(R.id.seekBar_less);
        final CustomSeekbarLayout seekBarAdd = (CustomSeekbarLayout) view.findViewById(R.id.seekBar_add);

        if (item != null) {
            // An empty openPrice shows empty text; otherwise Double.valueOf parses it.
            txtOpenPrice.setText(TextUtils.isEmpty(item.openPrice) ? "" : TextViewUtils.formatDoubleTrimmed(Double.valueOf(item.openPrice)));

            // 每点金额
            double perPointCash = (item.amount / item.quantity);
            //最小起始点
            final int initUnit = (int) Math.ceil((0.1 * perPointCash) / item.fluPrice / item.getPerFluePoint());
            //止损点
            final int lossPoint = (int) (perPointCash * ((item.getLossRate() / 100.0)) / item.fluPrice / item.getPerFluePoint());
            //止盈点
            final int addPoint = (int) (perPointCash * ((item.getSurplusRate() / 100.0)) / item.fluPrice / item.getPerFluePoint());

            seekBarLess.setProgressDrawable(R.drawable.seekbar_loss_bg);
            seekBarAdd.setProgressDrawable(R.drawable.seekbar_add_bg);

            // Slider progress is measured from initUnit, so in the example the maxima are 100 - 10
            // = 90 and 200 - 10 = 190.
            seekBarLess.setProgressMax(lossPoint - initUnit);
            seekBarAdd.setProgressMax(addPoint - initUnit);
            seekBarLess.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Maps progress linearly from 10% at 0 up to the loss rate at the maximum.
                    // Example: loss rate 100, max 90 and progress 45 give 10 + 90 * 45 / 90 = 55%,
                    // and amount 100 shows -55元 in green. The cast to double keeps the division
                    // fractional.
                    double percentage = 10 + ((item.getLossRate() - 10) * progress / (double)seekBarLess.getProgressMax());
                    String lossCash = HtmlColorUtil.greenText("-" + NumberUtils.formatOptionalDecimals(item.amount * percentage/100) + "元");
                    String result = NumberUtils.formatOptionalDecimals(percentage) + "%(" + lossCash + ")";
                    seekBarLess.setTip(result);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            seekBarAdd.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Same mapping for take-profit, from 10% at 0 up to the surplus rate at the
                    // maximum. Surplus 200, max 190 and progress 95 give 10 + 190 * 95 / 190 =
                    // 105%, shown as +105元 in red for amount 100.
                    double percentage = 10 + ((item.getSurplusRate() - 10) * progress / (double)seekBarAdd.getProgressMax());
                    String lossCash = HtmlColorUtil.redText("+" + NumberUtils.formatOptionalDecimals(item.amount * percentage/100) + "元");
                    String result = NumberUtils.formatOptionalDecimals(percentage) + "%(" + lossCash + ")";
                    seekBarAdd.setTip(result);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            //止损点位
            double lossLimitValue = NumberUtils.subtractDecimal(item.lossLimitPrice, item.openPrice).doubleValue();
            // Distance of the current stop-loss from the open price. It is made positive so the
            // same code serves both trade directions; subtractDecimal receives both prices as
            // text.
            lossLimitValue = Math.abs(lossLimitValue);
            // The distance is converted to points and shifted down by initUnit to become slider
            // progress. Example: open 300, stop-loss price 245, perFluePoint 1 and initUnit 10
            // give 55 - 10 = 45.
            int mLossLimit = (int) ((lossLimitValue / item.getPerFluePoint()) - initUnit);

            //止盈点位
            double profitValue = NumberUtils.subtractDecimal(item.profitLimitPrice, item.openPrice).doubleValue();
            profitValue = Math.abs(profitValue);
            int mProfitLimit = (int) ((profitValue / item.getPerFluePoint()) - initUnit);

            // Absolute values keep the progress non-negative when a stored distance is smaller
            // than the floor.
            int lossInt = Math.abs(mLossLimit);
            int profitInt = Math.abs(mProfitLimit);

            seekBarLess.setProgress(lossInt);
            seekBarAdd.setProgress(profitInt);

            view.findViewById(R.id.txt_determine).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that isFastClick reports as too quick are ignored. The slider positions
                    // sent are still relative to the floor; submitLimitPoints adds the floor back.
                    if (!ClickUtils.isFastClick()) {
                        int loss = seekBarLess.getProgress();
                        int profit = seekBarAdd.getProgress();
                        submitLimitPoints(item, profit, loss);
                    }
                }
            });

            view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel and the close icon only dismiss the dialog; nothing is sent and the
                    // order is not changed.
                    if (setLimitPopup != null && setLimitPopup.isShowing()) {
                        setLimitPopup.dismiss();
                    }
                }
            });

            view.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (setLimitPopup != null && setLimitPopup.isShowing()) {
                        setLimitPopup.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Turns slider progress back into absolute point counts by adding a floor recomputed from the
     * same fields as initUnit. It sends the counts with limitType 2 and, on success, writes new
     * limit prices into the order and refreshes the list.
     */
    private void submitLimitPoints(final HaveOderBean item, final int profitInt, final int lossInt) {
        // With the earlier example the floor is 10, so progress 45 and 110 become 55 and 120
        // points. Math.ceil on an int value leaves it unchanged.
        int baseCash = (int) Math.ceil((0.1 * item.amount) / item.quantity / item.fluPrice / item.getPerFluePoint());
        final double finalLoss = baseCash + Math.ceil(lossInt);
        final double finalProfit = baseCash + Math.ceil(profitInt);

        // The points are sent as trimmed decimal strings and parsed back below to build the new
        // prices.
        String bottomPoint = TextViewUtils.formatDoubleTrimmed(finalLoss);
        String topPoint = TextViewUtils.formatDoubleTrimmed(finalProfit);

        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("orderNum", item.orderNo);
        object.put("limitType", 2);
        object.put("topPoint", topPoint);
        object.put("bottomPoint", bottomPoint);

        RetrofitClient.getInstance().getApiService().setLossProfit(RequestEncryptor.encrypt(object.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Everything below runs only while the edit dialog is still showing. A
                        // response that arrives after the user closed the dialog changes nothing
                        // locally.
                        if (setLimitPopup != null && setLimitPopup.isShowing()) {
                            setLimitPopup.dismiss();

                            // profitLimit and lossLimit store the slider progress, not the
                            // absolute points that were sent.
                            item.profitLimit = String.valueOf(profitInt);
                            item.lossLimit = String.valueOf(lossInt);

                            // Falls back to the current price when openPrice is empty.
                            double openPriceValue = Double.valueOf(TextUtils.isEmpty(item.openPrice) ? String.valueOf(item.mCurrentPrice) : item.openPrice);
                            // With flag 2 (the rising side in bind), take-profit moves up and
                            // stop-loss moves down; any other flag reverses both. Example: flag 2,
                            // open 300, Product.getTime returning 1, bottomPoint 55 and topPoint
                            // 120 give a stop-loss of 245 and a take-profit of 420. With another
                            // flag they become 355 and 180.
                            double coefficient = item.flag == 2 ? 1 : -1;
                            double equalFloatPoint = Product.getTime(item.typeId);
                            double coefficient2 = coefficient * equalFloatPoint;
                            item.lossLimitPrice = String.valueOf(openPriceValue + -coefficient2 * Double.valueOf(bottomPoint));
                            item.profitLimitPrice = String.valueOf(openPriceValue + (coefficient2 * Double.valueOf(topPoint)));

                            // Rebinds the rows so the new limit prices appear.
                            notifyDataSetChanged();

                            ToastHelper.showMessage("修改成功");
                            if (listener != null) {
                                listener.onActionDone();
                            }

                            AnalyticsUtils.trackEvent(activity, UmengEnum.DEAL_HOLD_MODIFY_SUCCESS);
                            EventTracker.post(2);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the dialog closes and the server's message is shown; the
                        // order keeps its old limits.
                        if (setLimitPopup != null && setLimitPopup.isShowing()) {
                            setLimitPopup.dismiss();
                        }
                        AnalyticsUtils.trackEvent(activity, UmengEnum.DEAL_HOLD_MODIFY_ERROR);
                        ToastHelper.showMessage(msg);
                    }
                });
    }

    /**
     * Stores the order and the root view in fields before binding, because bindClosePositionDialog
     * reads only those fields. That lets bind call it again later for the same order.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showClosePositionDialog(HaveOderBean item) {
        closingBean = item;
        closePositionView = LayoutInflater.from(activity).inflate(R.layout.dialog_closeposition, null);
        closePositionPopup = new PopupDialog.Builder(activity)
                .setContentView(closePositionView)
                .setSize(-1, -2)
                .setFocusable(true)
                .enableBackgroundDim(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.popwin_anim_style)
                .create();
        closePositionPopup.show(activity);

        bindClosePositionDialog();
    }

    /**
     * Fills the open dialog from closingBean and wires its buttons. When bind calls it again with
     * a fresher bean for the same order number, the views are looked up again and
     * setOnClickListener replaces the earlier listeners instead of adding more.
     */
    private void bindClosePositionDialog() {
        if (closePositionView != null) {
            latestPriceView = (TextView) closePositionView.findViewById(R.id.txt_latest_price);
            latestFloatView = (TextView) closePositionView.findViewById(R.id.txt_latest_float);
            closeImageView = closePositionView.findViewById(R.id.image_close);
            neutralButton = (TextView) closePositionView.findViewById(R.id.btn_neutral);
            negativeButton = (TextView) closePositionView.findViewById(R.id.btn_negative);

            if (latestFloatView != null && closingBean != null) {
                int color;
                // A positive change shows in orange, a negative one in green and zero in a third
                // color, the same scheme the row uses for its floating profit and loss.
                if (closingBean.strQuoteChange > 0) {
                    color = R.color.main_organe;
                } else if (closingBean.strQuoteChange < 0) {
                    color = R.color.main_green;
                } else {
                    color = R.color.color_0D0D0D;
                }
                TextViewUtils.setSignedTwoDecimalDouble(activity, latestFloatView, color, closingBean.strQuoteChange);
            }

            if (latestPriceView != null && closingBean != null) {
                TextViewUtils.setTextAndColor(activity, latestPriceView, R.color.color_2e2e2e, closingBean.mCurrentPrice + "");
            }

            if (neutralButton != null) {
                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every dismiss path also resets the fields, so bind stops refreshing a
                        // dialog that is closed.
                        if (closePositionPopup != null && closePositionPopup.isShowing()) {
                            closePositionPopup.dismiss();
                            resetClosePositionDialog();
                        }
                    }
                });
            }

            if (closeImageView != null) {
                closeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (closePositionPopup != null && closePositionPopup.isShowing()) {
                            closePositionPopup.dismiss();
                            resetClosePositionDialog();
                        }
                    }
                });
            }

            if (negativeButton != null) {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close request is sent only when the order number is non-empty. The
                        // dialog is dismissed and reset in either case, without waiting for the
                        // response.
                        if (!ClickUtils.isFastClick()) {
                            if (!TextUtils.isEmpty(closingBean.orderNo)) {
                                closePosition(closingBean.orderNo);
                            }
                            closePositionPopup.dismiss();
                            resetClosePositionDialog();
                        }
                    }
                });
            }
            // A second close control with its own id behaves like the neutral button.
            closePositionView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closePositionPopup != null && closePositionPopup.isShowing()) {
                        closePositionPopup.dismiss();
                        resetClosePositionDialog();
                    }
                }
            });
        }
    }

    /**
     * Setting closePositionPopup to null is what ends the refresh from bind, whose check needs it
     * non-null and showing.
     */
    private void resetClosePositionDialog() {
        closePositionPopup = null;
        closePositionView = null;
        latestPriceView = null;
        latestFloatView = null;
        neutralButton = null;
        negativeButton = null;
        closingBean = null;
    }

    /**
     * State of the open close-position dialog: its root view, its widgets and the order it closes.
     * Set by showClosePositionDialog and bindClosePositionDialog, cleared by
     * resetClosePositionDialog.
     */
    View closePositionView;
    TextView latestPriceView;
    TextView latestFloatView;
    TextView neutralButton;
    TextView negativeButton;
    HaveOderBean closingBean;
    View closeImageView;

    /**
     * Sends the order number, encrypted, to the remove-order endpoint. The result goes to
     * onClosePositionResult; a failure shows the server's message.
     */
    private void closePosition(final String orderNum) {
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("orderNum", orderNum);
        RetrofitClient.getInstance().getApiService().removeOrder(RequestEncryptor.encrypt(object.toString()))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<DealCloseWareHouseNewEntity>() {
                    @Override
                    public void onSuccess(DealCloseWareHouseNewEntity dealCloseWareHouseNewEntity) {
                        onClosePositionResult(dealCloseWareHouseNewEntity, orderNum);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Refreshes balance and coupons first in every case. A non-null result is handed to the
     * listener for the follow-up; a null result only shows a success toast. The event post runs on
     * both paths.
     */
    private void onClosePositionResult(DealCloseWareHouseNewEntity dealCloseWareHouseNewEntity, String orderNum) {
        refreshBalance();
        if (dealCloseWareHouseNewEntity != null) {
            if (listener != null) {
                listener.onCloseSuccess(dealCloseWareHouseNewEntity, orderNum);
            }
        } else {
            ToastHelper.showMessage("退订成功");
        }
        EventTracker.post(2);
    }

    private void showToast(String text) {
        ToastHelper.showMessage(text);
    }

    /**
     * Skips the request when the user is logged out. The balance is updated only when the response
     * carries one. Coupons are stored as a list only when the list is non-empty and are set to
     * null in every other case, including a failed request, where the balance keeps its old value.
     */
    private void refreshBalance() {
        if (!AppUtils.isLoggedIn()) {
            return;
        }
        RetrofitClient.getInstance().getApiService().getUnusedCoupon().compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<UserBalanceBean>() {
                    @Override
                    public void onSuccess(UserBalanceBean userbalance) {                       //存在 不等于null
                        if (userbalance != null) {
                            // 余额
                            if (userbalance.balance != null) {
                                UserSession.UserInfoHolder.setBalance(userbalance.balance.balance);
                            }

                            //优惠券  不等于null
                            if (userbalance.coupon != null) {
                                if (userbalance.coupon.size() > 0) {
                                    UserSession.UserInfoHolder.setCoupons(userbalance.coupon);
                                } else {
                                    UserSession.UserInfoHolder.setCoupons((List) null);
                                }
                            } else {
                                UserSession.UserInfoHolder.setCoupons((List) null);
                            }
                        } else {
                            UserSession.UserInfoHolder.setCoupons((List) null);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        UserSession.UserInfoHolder.setCoupons((List) null);
                    }
                });
    }

    /**
     * Shows the first-run profit and loss guide next to the given view. measure(0, 0) uses
     * unspecified specs, which gives the popup's natural size before it is shown so its position
     * can be computed.
     */
    @TargetApi(17)
    public void showProfitLossGuide(Activity activity, View view){
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_profit_and_loss_guidance, null);
        LinearLayout llbg = (LinearLayout) popView.findViewById(R.id.ll_bg);
        profitLeadPopup = new PopupDialog.Builder(activity).setContentView(popView).setSize(-2, -2).setFocusable(true).enableBackgroundDim(true).setOutsideTouchable(true).setClippingEnabled(true).create();
        popView.measure(0,0);
        // PopupWindow 的高度
        int popHeight = popView.getMeasuredHeight();
        // PopupWindow 的宽度
        int popWidth = popView.getMeasuredWidth();
        // 获取 View 在屏幕中的位置
        int[] location = new int[2];
        // With gravity 0 the popup is placed by screen coordinates. x aligns its right edge with
        // the view's right edge and y aligns its bottom with the view's bottom. Example: a view at
        // (600, 900), 120 wide and 40 tall, with a popup of 300 by 200, gives (420, 740).
        view.getLocationOnScreen(location);
        // Tapping the guide's background dismisses it.
        llbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profitLeadPopup.dismiss();
            }
        });
        // 设置 PopupWindow 的位置
        profitLeadPopup.showAtLocation(view, 0, location[0] - popWidth + view.getWidth(), location[1] - popHeight + view.getMeasuredHeight());
        // Dismissing this guide by any route stores the seen flag under is_first_lead_position and
        // also dismisses the other guide; the unsubscribe guide does the same, so closing either
        // closes both. The static fields are not cleared, so bind does not create the guides
        // again.
        profitLeadPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SpUtils.saveString(ApplicationEntrance.getContext(), "is_first_lead_position", "1");
                if (profitLeadPopup != null) {
                    profitLeadPopup.dismiss();
                }
                if (unsubscribeLeadPopup != null) {
                    unsubscribeLeadPopup.dismiss();
                }
            }
        });
    }
    /**
     * Works like the profit guide, except that the popup's top is aligned with the view's top, so
     * y is the view's screen y. A view at (600, 900) that is 120 wide, with a 300-wide popup, puts
     * the popup at (420, 900). This guide is shown before its tap listener is set.
     */
    public void showUnsubscribeGuide(Activity activity,View view){
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_unsubscribe_guidance, null);
        LinearLayout llbg = (LinearLayout) popView.findViewById(R.id.ll_bg);
        unsubscribeLeadPopup = new PopupDialog.Builder(activity).setContentView(popView).setSize(-2, -2).setFocusable(true).enableBackgroundDim(true).setOutsideTouchable(true).setClippingEnabled(true).create();
        popView.measure(0,0);
        // PopupWindow 的高度
        int popHeight = popView.getMeasuredHeight();
        // PopupWindow 的宽度
        int popWidth = popView.getMeasuredWidth();
        // 获取 View 在屏幕中的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        unsubscribeLeadPopup.showAtLocation(view, 0, location[0] - popWidth + view.getWidth(), location[1]);
        llbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unsubscribeLeadPopup != null) {
                    unsubscribeLeadPopup.dismiss();
                }
            }
        });
        unsubscribeLeadPopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SpUtils.saveString(ApplicationEntrance.getContext(), "is_first_lead_position", "1");
                if (profitLeadPopup != null) {
                    profitLeadPopup.dismiss();
                }
                if (unsubscribeLeadPopup != null) {
                    unsubscribeLeadPopup.dismiss();
                }
            }
        });
    }

    /**
     * Callbacks to the host. onCloseSuccess fires when a close request returns a non-null result
     * and receives that result and the order number. onActionDone fires after a limit change
     * succeeds while its dialog is still showing.
     */
    public interface OrderActionListener {
        void onCloseSuccess(DealCloseWareHouseNewEntity closeWareHouseNewEntity, String orderNum);

        void onActionDone();
    }

    /**
     * Holds one row's views, bound by ButterKnife from the annotated ids. It is created once per
     * inflated row and kept in the row's tag.
     */
    class ViewHolder {
        @BindView(R.id.divide)
        View divide;
        @BindView(R.id.t_product_name)
        TextView txtProductName;
        @BindView(R.id.volatility)
        TextView txtVolatility;
        @BindView(R.id.float_size)
        TextView txtFloatSize;
        @BindView(R.id.latest_price)
        TextView txtLatestPrice;
        @BindView(R.id.lin_header)
        LinearLayout mLinHeader;
        @BindView(R.id.buy_type)
        TextView txtBuyType;
        @BindView(R.id.buy_in_size)
        TextView txtBuySize;
        @BindView(R.id.buy_in_price)
        TextView txtHavedPrice;
        @BindView(R.id.float_price)
        TextView txtFloatPrice;
        @BindView(R.id.time_storm_and_profit_and_loss)
        TextView mOpenTime;
        @BindView(R.id.withholding_service_charge)
        TextView mServiceFee;

        @BindView(R.id.txt_product_floating_profit_or_loss)
        TextView txtProductFloatingProfitOrLoss;
        @BindView(R.id.tv_reset)
        ImageView tv_reset;  // 重新设置止盈 止损
        @BindView(R.id.take_delivery_goods)
        TextView mTakeDeliveryGoods;  // 提货
        @BindView(R.id.see_details)
        TextView mSeeDetails;  // 查看详情

        @BindView(R.id.txt_profit_limit)
        TextView txtProfitLimit;  // 止盈点

        @BindView(R.id.txt_loss_limit)
        TextView txtLossLimit;  // 止损个点

        @BindView(R.id.layout_market)
        LinearLayout layout_market;  // 市场内容
        @BindView(R.id.sell_havedwarehouse)
        TextView sellHavedwarehouse;  // 卖出 已持仓
        @BindView(R.id.image_havedwarehouse_trade_voucher)
        ImageView mImageHavedTraVoucher;

        @BindView(R.id.detail_layout)
        ViewGroup detailLayout;
        @BindView(R.id.arrow_down_iv)
        ImageView detailArrowIv;
        @BindView(R.id.detail_content_layout)
        ViewGroup detailContentLayout;

        private View itemView;

        /**
         * Fonts are applied here rather than in bind, so they are set once per inflated row.
         */
        ViewHolder(View itemView) {
            this.itemView = itemView;

            ButterKnife.bind(this, itemView);
            AppUtils.setBoldDinTypeface(txtProductFloatingProfitOrLoss);

            AppUtils.setDinTypeface(txtLatestPrice, itemView.getContext());
            AppUtils.setDinTypeface(txtHavedPrice, itemView.getContext());
            AppUtils.setDinTypeface(txtFloatSize, itemView.getContext());
            AppUtils.setDinTypeface(txtVolatility, itemView.getContext());
            AppUtils.setDinTypeface(txtFloatPrice, itemView.getContext());
        }

        /**
         * All binding is posted to the row's message queue, so it runs after getView returns. It
         * works on the item captured here, not on the position.
         */
        public void bind(final HaveOderBean item) {
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (item != null) {
                        // 是否显示头部
                        if (item.isShowHeader) {
                            mLinHeader.setVisibility(View.VISIBLE);
                            // priceTextColor is a color resource id and is resolved here.
                            txtFloatSize.setTextColor(itemView.getContext().getResources().getColor(item.priceTextColor));
                            txtVolatility.setTextColor(itemView.getContext().getResources().getColor(item.priceTextColor));
                            // A positive change gets a + sign; a zero change shows 0 and 0%
                            // instead of the item's values.
                            if (item.growthSize > 0) {

                                txtFloatSize.setText(String.format("+%s", TextViewUtils.formatDoubleTrimmed(item.growthSize)));
                                txtVolatility.setText(String.format("%s", item.quoteChange));
                            } else if (item.growthSize < 0) {

                                txtFloatSize.setText(TextViewUtils.formatDoubleTrimmed(item.growthSize));
                                txtVolatility.setText(String.format("%s", item.quoteChange));
                            } else {
                                txtFloatSize.setText("0");
                                txtVolatility.setText("0%");
                            }
                        } else {
                            mLinHeader.setVisibility(View.GONE);
                        }

                        // 是否显示分割线
                        if (item.isShowDivide) {
                            divide.setVisibility(View.VISIBLE);
                        } else {
                            divide.setVisibility(View.GONE);
                        }

                        // 商品名称
                        if (mLinHeader.getVisibility() == View.VISIBLE) {
                            if (!TextUtils.isEmpty(item.productName)) {
                                txtProductName.setText(item.productName);
                            }

                            // 最新 价格
                            txtLatestPrice.setTextColor(activity.getResources().getColor(item.priceTextColor));
                            txtLatestPrice.setText(TextViewUtils.formatDoubleTrimmed(item.mCurrentPrice));
                        }

                        //止盈
                        if (!TextUtils.isEmpty(item.profitLimitPrice)) {
                            String profitLimitPrice = NumberUtils.formatOptionalDecimals(Double.valueOf(item.profitLimitPrice)) + "点";
                            txtProfitLimit.setText(profitLimitPrice);
                        }
                        //止损
                        if (!TextUtils.isEmpty(item.lossLimitPrice)) {
                            String lossLimitPrice = NumberUtils.formatOptionalDecimals(Double.valueOf(item.lossLimitPrice)) + "点";
                            txtLossLimit.setText(lossLimitPrice);
                        }
                        // Keeps an open close-position dialog current. When this row's order
                        // number matches the dialog's order, the fresher bean replaces closingBean
                        // and the dialog is re-bound with its price and change.
                        if (closePositionPopup != null && closePositionPopup.isShowing() && closingBean != null) {
                            if (TextUtils.equals(item.orderNo, closingBean.orderNo)) {
                                closingBean = item;
                                bindClosePositionDialog();
                            }
                        }

                        // 持仓创建时间
                        if (!TextUtils.isEmpty(item.createTime)) {
                            String time = DateFormatter2.formatTime(item.createTime);
                            mOpenTime.setText(time);
                        } else {
                            mOpenTime.setText(" ");
                        }
                        // 服务费
                        if (!TextUtils.isEmpty(item.couponId)) {
                            mServiceFee.setText("0元");
                            mImageHavedTraVoucher.setVisibility(View.VISIBLE);
                        } else {
                            mServiceFee.setText(String.format("%s元", TextViewUtils.formatDoubleTrimmed(item.fee)));
                            mImageHavedTraVoucher.setVisibility(View.GONE);
                        }
                        // flag 2 is labeled as the rising side and every other flag as the falling
                        // side.
                        if (item.flag == 2) {
                            txtBuyType.setText("看涨");
                            txtBuyType.setTextColor(activity.getResources().getColor(R.color.main_organe));
                            // 买入尺寸
                            txtBuySize.setText(String.format("%s元", NumberUtils.formatOptionalDecimals(item.amount)));

                            // 浮动价格
                            double currentPrice = item.mCurrentPrice;
                            BigDecimal b1 = new BigDecimal(String.valueOf(currentPrice));
                            BigDecimal b2 = new BigDecimal(TextUtils.isEmpty(item.openPrice) ? String.valueOf(currentPrice) : item.openPrice);
                            // The difference is current minus open, built through BigDecimal from
                            // strings and then converted back to double; an empty open price gives
                            // 0. A difference of 2 shows with + in orange, -2 shows in green, and
                            // 0 takes the green branch.
                            double priceByModel = b1.doubleValue() - b2.doubleValue();
                            if (priceByModel > 0) {
                                txtFloatPrice.setTextColor(activity.getResources().getColor(R.color.main_organe));
                                txtFloatPrice.setText(String.format("+%s", TextViewUtils.formatDoubleTrimmed(priceByModel)));
                            } else {
                                txtFloatPrice.setTextColor(activity.getResources().getColor(R.color.main_green));
                                txtFloatPrice.setText(TextViewUtils.formatDoubleTrimmed(priceByModel));
                            }
                        } else {
                            txtBuyType.setText("看跌");
                            txtBuyType.setTextColor(activity.getResources().getColor(R.color.main_green));

                            // 买入尺寸
                            txtBuySize.setText(String.format("%s元", NumberUtils.formatOptionalDecimals(item.amount)));

                            // 浮动价格
                            double currentPrice = item.mCurrentPrice;
                            BigDecimal b1 = new BigDecimal(String.valueOf(currentPrice));
                            BigDecimal b2 = new BigDecimal(TextUtils.isEmpty(item.openPrice) ? String.valueOf(currentPrice) : item.openPrice);
                            // The falling side inverts the sign. A price up by 2 shows -2 in
                            // green; a price down by 2, or unchanged, shows + with the absolute
                            // value in orange.
                            double priceByModel = b1.doubleValue() - b2.doubleValue();

                            if (priceByModel > 0) {
                                txtFloatPrice.setText(TextViewUtils.formatDoubleTrimmed(-priceByModel));
                                txtFloatPrice.setTextColor(activity.getResources().getColor(R.color.main_green));
                            } else {
                                txtFloatPrice.setText(String.format("+%s", TextViewUtils.formatDoubleTrimmed(Math.abs(priceByModel))));
                                txtFloatPrice.setTextColor(activity.getResources().getColor(R.color.main_organe));
                            }
                        }

                        // 持仓 价格
                        if (!TextUtils.isEmpty(item.openPrice)) {
                            txtHavedPrice.setText(TextViewUtils.formatDoubleTrimmed(Double.valueOf(item.openPrice)));
                        } else {
                            txtHavedPrice.setText("");
                        }

                        // 持仓浮动盈亏
                        if (item.strQuoteChange > 0) {
                            TextViewUtils.setSignedTwoDecimalDouble(itemView.getContext(),
                                    txtProductFloatingProfitOrLoss, R.color.main_organe, item.strQuoteChange);
                        } else if (item.strQuoteChange < 0) {
                            TextViewUtils.setSignedTwoDecimalDouble(itemView.getContext(),
                                    txtProductFloatingProfitOrLoss, R.color.main_green, item.strQuoteChange);
                        } else {
                            TextViewUtils.setSignedTwoDecimalDouble(itemView.getContext(),
                                    txtProductFloatingProfitOrLoss, R.color.color_333333, item.strQuoteChange);
                        }

                        // 卖出仓位
                        sellHavedwarehouse.setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                            @Override
                            public void onClick(View v) {
                                // A market flag of "0" blocks closing and shows a toast; any other
                                // value, including null, opens the close dialog.
                                if ("0".equals(MarketState.getMarketFlag(item.typeId))) {
                                    ToastHelper.showMessage("休市中，暂不支持交易");
                                } else {
                                    showClosePositionDialog(item);
                                }
                            }
                        });

                        // 查看 市场因素
                        layout_market.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    Intent intent = ProductDetailActivity_KXGJJ.createIntent(activity, item.typeId);
                                    activity.startActivity(intent);
                                }
                            }
                        });

                        // 修改 止盈 止损
                        tv_reset.setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    if ("0".equals(MarketState.getMarketFlag(item.typeId))) {
                                        ToastHelper.showMessage("休市中，暂不支持修改盈损");
                                        return;
                                    }
                                    // Orders with a coupon go through modifyProfitLossLimit, which
                                    // loads the allowed rates and may refuse the change. Other
                                    // orders open the editor with the rates already on the item.
                                    if (item.couponId != null && !item.couponId.equals("")) {
                                        modifyProfitLossLimit(item);
                                    } else {
                                        showSetLimitPopup(item);
                                    }
                                }
                            }
                        });
                        //提货
                        mTakeDeliveryGoods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()) {
                                    verifyCertificationThenTakeDelivery(item);
                                }
                            }
                        });
                        //查看详情
                        mSeeDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = ProductDetailActivity_KXGJJ.createIntent(activity, item.typeId);
                                activity.startActivity(intent);
                            }
                        });
                        // 详情
                        detailLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Expanded rows are tracked by order number in a static set on
                                // HaveOderBean, so the state survives view recycling and list
                                // refreshes. Each toggle rebinds every row.
                                if (HaveOderBean.showDetailSet.contains(item.orderNo)) {
                                    HaveOderBean.showDetailSet.remove(item.orderNo);
                                } else {
                                    HaveOderBean.showDetailSet.add(item.orderNo);
                                }
                                notifyDataSetChanged();
                            }
                        });
                        boolean isDetailShow = HaveOderBean.showDetailSet.contains(item.orderNo) ?  true : false;
                        detailArrowIv.setRotation(isDetailShow ? 180 : 0);
                        detailContentLayout.setVisibility(isDetailShow ? View.VISIBLE : View.GONE);


                        // 首次进入持仓页时显示引导
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 100 ms after each bind, on the main thread. Guides appear
                                // only when the main position is "2", the stored
                                // get_home_transaction_position is "0", guidanceEnabled is true
                                // and AppUtils.isFirstLaunch() returns true. Each guide is created
                                // only while its static field is null: of all rows bound, the
                                // first delayed run that passes the checks creates it and later
                                // runs skip it.
                                Log.e("配置tab:",AppUtils.getCurrentMainPosition());
                                if (AppUtils.getCurrentMainPosition().equals("2")
                                        && SpUtils.getString(activity, "get_home_transaction_position", "").equals("0")
                                        && guidanceEnabled) {

                                    // 止赢止损百分比(左右箭头的)
                                    if (profitLeadPopup == null && AppUtils.isFirstLaunch()) {
                                        showProfitLossGuide(activity,txtProductFloatingProfitOrLoss);

                                    }

                                    // 退订指令按钮
                                    if (unsubscribeLeadPopup == null && AppUtils.isFirstLaunch()) {
                                        showUnsubscribeGuide(activity,sellHavedwarehouse);
                                    }
                                }
                            }
                        },100);
                    } else {
                        // A null item closes any guide that is showing.
                        if (profitLeadPopup != null && profitLeadPopup.isShowing()) {
                            profitLeadPopup.dismiss();
                        }
                        if (unsubscribeLeadPopup != null && unsubscribeLeadPopup.isShowing()) {
                            unsubscribeLeadPopup.dismiss();
                        }
                    }
                }
            });

        }

    }
}
