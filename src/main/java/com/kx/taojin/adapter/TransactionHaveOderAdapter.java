package com.kx.taojin.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.kx.taojin.entity.CertifiedInfoBean;
import com.kx.taojin.entity.DealCloseWareHouseNewEntity;
import com.kx.taojin.entity.HaveOderBean;
import com.kx.taojin.entity.PurchaseBean;
import com.kx.taojin.entity.StopLossRatioBean;
import com.kx.taojin.entity.UmengEnum;
import com.kx.taojin.entity.UserBalanceBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.ui.activity.CertifiedActivity;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.ui.activity.TakeDeliveryGoodsActivity;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.TextViewUtils;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.AnalyticsUtils;
import com.kx.taojin.util.tools.AppUtils;
import com.kx.taojin.util.tools.SpUtils;
import com.kx.taojin.views.PopupDialog;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionHaveOderAdapter extends BaseListAdapter<HaveOderBean> {

    private Callback callback;
    private Activity activity;


    public TransactionHaveOderAdapter(Activity activity, Callback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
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

    public void loadLimitRatio(final HaveOderBean bean) {
        try {
            JSONObject object = new JSONObject();
            object.put("couponId", bean.couponId);
            String body = RequestEncryptor.encrypt(object.toString());
            RetrofitClient.getInstance().getApiService().getNoviceInfo(body).compose(RxSchedulers.applySchedulers()).subscribeWith(new ApiSubscriber<StopLossRatioBean>() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onSuccess(StopLossRatioBean entity) {
                    if (entity != null) {
                        //属于新手红包时
                        if ("yes".equalsIgnoreCase(entity.getIsNovice())
                                && (!entity.getSurplusRate().equals("200") || !entity.getLossRate().equals("100"))) {
                            showMessage("");
                        } else {
                            bean.setSurplusRate(Integer.valueOf(entity.getSurplusRate()));//盈利
                            bean.setLossRate(Integer.valueOf(entity.getLossRate()));//亏损
                            showLimitPopup(bean);
                        }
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
     * 提货：打开提货页面前去认证和判断有效的实名认证是否认证通过，如果不是则去认证页面实名认证，如果存在就打开提货页面
     */
    private void verifyBeforeDelivery(final HaveOderBean bean) {
        if (AppUtils.isLoggedIn()) {

            RetrofitClient.getInstance().getApiService().findAuthMember().compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<CertifiedInfoBean>() {
                @Override
                public void onSuccess(CertifiedInfoBean certifiedInfoBean) {
                    if (certifiedInfoBean != null && !TextUtils.isEmpty(certifiedInfoBean.getIdCard())) {
                        String verStatus = certifiedInfoBean.getVerStatus();
                        if ("0".equals(verStatus)) {
                            takeDelivery(bean);

                        } else {
                            SpUtils.removeKey(activity, "verStatus");
                            Intent intent = new Intent(activity, CertifiedActivity.class);
                            activity.startActivity(intent);
                        }
                    } else {
                        showMessage("");
                        SpUtils.removeKey(activity, "verStatus");
                        Intent intent = new Intent(activity, CertifiedActivity.class);
                        activity.startActivity(intent);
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

    }

    public void takeDelivery(final HaveOderBean bean) {
        final JSONObject object = new JSONObject();
        try {
            object.put("ifconfirm", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RetrofitClient.getInstance().getApiService().getLimit(RequestEncryptor.encrypt(object.toString())).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<PurchaseBean>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(PurchaseBean purchaseBean) {
                Intent intent = new Intent(activity, TakeDeliveryGoodsActivity.class);
                intent.putExtra("product_id", String.valueOf(bean.orderNo));
                intent.putExtra("productId", bean.productId);
                intent.putExtra("productName", bean.productName);
                intent.putExtra("quantity", bean.quantity);
                intent.putExtra("productImg", bean.productImg);
                intent.putExtra("isRelieve", purchaseBean.isLimit());
                activity.startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * ---------------------------------------------------------------------------
     * 设置止盈止损点
     */
    private PopupDialog limitPopup;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showLimitPopup(HaveOderBean item) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_set_limit, null);
        bindLimitPopup(view, item);
        limitPopup = new PopupDialog.Builder(activity)
                .setContentView(view)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)//使其聚集
                .setOutsideTouchable(true)//设置是否点击外部消失
                .setTouchable(true)
                .create();
        //启动渐变
        limitPopup.show(activity);

    }

    private void bindLimitPopup(View contentView, HaveOderBean bean) {
        TextView txt_open_price = contentView.findViewById(R.id.txt_open_price);
        TextView txt_stoploss_price = contentView.findViewById(R.id.txt_stoploss_price);
        TextView txt_stopprofit_price = contentView.findViewById(R.id.txt_stopprofit_price);
        TextView txt_losslimit_minsize = contentView.findViewById(R.id.txt_losslimit_minsize);
        TextView txt_profitlimit_minsize = contentView.findViewById(R.id.txt_profitlimit_minsize);
        SeekBar seekBar_less = contentView.findViewById(R.id.seekBar_less);
        SeekBar seekBar_add = contentView.findViewById(R.id.seekBar_add);
        AppUtils.setDinTypeface(txt_open_price, contentView.getContext());
        AppUtils.setDinTypeface(txt_stoploss_price, contentView.getContext());
        AppUtils.setDinTypeface(txt_stopprofit_price, contentView.getContext());

        if (bean == null) return;
        int loss = bean.getLossRate(); // 亏损
        int profit = bean.getSurplusRate(); //盈利
        int maxprofit = (profit / 5) - 2;
        int maxloss = (loss / 5) - 2;
        int stopProfitProgress = bean.getStopProfitProgress(); //止盈progress
        int stopLossProgress = bean.getStopLossProgress();  //止损progress

        int profitcurrent = (stopProfitProgress - 10) / 5;
        int losscurrent = (stopLossProgress - 10) / 5;

        txt_profitlimit_minsize.setText(10 + "%");
        txt_losslimit_minsize.setText(10 + "%");

        //买入单价
        if (!TextUtils.isEmpty(bean.openPrice)) {
            txt_open_price.setText(TextViewUtils.formatDoubleTrimmed(Double.valueOf(bean.openPrice)));
        } else {
            txt_open_price.setText("");
        }
        //止盈单价
        if (!TextUtils.isEmpty(bean.profitLimitPrice)) {
            txt_stopprofit_price.setText(TextViewUtils.formatDoubleTrimmed(Double.valueOf(bean.profitLimitPrice)));
        } else {
            txt_stopprofit_price.setText("");
        }
        //止损单价
        if (!TextUtils.isEmpty(bean.lossLimitPrice)) {
            txt_stoploss_price.setText(TextViewUtils.formatDoubleTrimmed(Double.valueOf(bean.lossLimitPrice)));
        } else {
            txt_stoploss_price.setText("");
        }

        //老的止损目标值
        final TextView old_losslimit_size = contentView.findViewById(R.id.old_losslimit_size);
        if (!TextUtils.isEmpty(bean.lossLimit)) {

            old_losslimit_size.setTag(Integer.parseInt(bean.getStopLossProgress() + ""));
            old_losslimit_size.setText(activity.getResources().getString(R.string.txt_losslimit_size, bean.getStopLossProgress() + "%"));
        }
        //老的盈利率
        final TextView old_profitlimit_size = contentView.findViewById(R.id.old_profitlimit_size);
        if (!TextUtils.isEmpty(bean.profitLimit)) {

            old_profitlimit_size.setText(activity.getResources().getString(R.string.txt_profitlimit_size, bean.getStopProfitProgress() + "%"));
            old_profitlimit_size.setTag(Integer.parseInt(bean.getStopProfitProgress() + ""));
        }

        TextView txt_losslimit_size = contentView.findViewById(R.id.txt_losslimit_size);
        if (!TextUtils.isEmpty(bean.lossLimit)) txt_losslimit_size.setTag(Integer.parseInt(bean.lossLimit));

        final TextView txt_loss_money = contentView.findViewById(R.id.txt_loss_money);
        txt_loss_money.setText(String.format("", (bean.amount * bean.getStopLossProgress() / 100.0)));

        final TextView txt_profit_money = contentView.findViewById(R.id.txt_profit_money);
        txt_profit_money.setText(String.format("", (bean.amount * bean.getStopProfitProgress() / 100.0)));
        final SeekBar lossSeekBar = contentView.findViewById(R.id.seekBar_less);
        lossSeekBar.setMax(maxloss);
        lossSeekBar.setProgress(losscurrent);
        txt_losslimit_size.setText(bean.getLossRate() + "%");
        lossSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                double a = (progress + 2) * 5;
                if (a > 100) {
                    a = 100;
                }
                if (a < 10) {
                    a = 10;
                }
                old_losslimit_size.setText(activity.getResources().getString(R.string.txt_losslimit_size, (int) a + "%"));
                old_losslimit_size.setTag((int) a);
                lossMoney = (bean.amount * a) / 100;
                txt_loss_money.setText("(-" + TextViewUtils.formatTwoDecimalString((float) lossMoney) + ")");
                if (bean.flag == 2) {
                    lossPrice = (float) (Double.valueOf(TextUtils.isEmpty(bean.openPrice) ? String.valueOf(bean.mCurrentPrice) : bean.openPrice) - lossMoney / bean.fluPrice / bean.quantity);
                    txt_stoploss_price.setText(TextViewUtils.formatDoubleTrimmed(lossPrice));
                } else {
                    lossPrice = (float) (Double.valueOf(TextUtils.isEmpty(bean.openPrice) ? String.valueOf(bean.mCurrentPrice) : bean.openPrice) + lossMoney / bean.fluPrice / bean.quantity);
                    txt_stoploss_price.setText(TextViewUtils.formatDoubleTrimmed(lossPrice));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        final TextView txt_profitlimit_size = contentView.findViewById(R.id.txt_profitlimit_size);
        final SeekBar profitSeekBar = contentView.findViewById(R.id.seekBar_add);
        seekBar_add.setMax(maxprofit);
        profitSeekBar.setProgress(profitcurrent);
        txt_profitlimit_size.setText(bean.getSurplusRate() + "%");
        profitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                double b = (progress + 2) * 5;
                if (b < 10) {
                    b = 10;
                }
                old_profitlimit_size.setText(activity.getResources().getString(R.string.txt_profitlimit_size, (int) b + "%"));
                old_profitlimit_size.setTag((int) b);
                profitMoney = (float) ((bean.amount * b) / 100);
                txt_profit_money.setText(String.format("", TextViewUtils.formatTwoDecimalString(profitMoney)));
                if (bean.flag == 2) {
                    profitPrice = (float) (Double.valueOf(TextUtils.isEmpty(bean.openPrice) ? String.valueOf(bean.mCurrentPrice) : bean.openPrice) + profitMoney / bean.fluPrice / bean.quantity);

                    txt_stopprofit_price.setText(TextViewUtils.formatDoubleTrimmed(profitPrice));
                } else {
                    profitPrice = (float) (Double.valueOf(TextUtils.isEmpty(bean.openPrice) ? String.valueOf(bean.mCurrentPrice) : bean.openPrice) - profitMoney / bean.fluPrice / bean.quantity);

                    txt_stopprofit_price.setText(TextViewUtils.formatDoubleTrimmed(profitPrice));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        contentView.findViewById(R.id.txt_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                if (ClickUtils.isFastClick()) return;
                if (old_profitlimit_size.getTag() == null || old_losslimit_size.getTag() == null) {
                    return;
                }
                submitLimit(bean, Integer.valueOf(old_profitlimit_size.getTag().toString()), Integer.valueOf(old_losslimit_size.getTag().toString()));
            }
        });
        contentView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (limitPopup != null && limitPopup.isShowing()) {
                    limitPopup.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (limitPopup != null && limitPopup.isShowing()) {
                    limitPopup.dismiss();
                }
            }
        });

    }

    /**
     * 设置止盈值，止损值
     */
    double lossMoney;
    double lossPrice;
    double profitMoney;
    double profitPrice;

    private void submitLimit(final HaveOderBean bean, final int topPoint, final int bottomPoint) {

        double a = (bottomPoint * bean.getPerPoint()) / 100.0;
        double b = (topPoint * bean.getPerPoint()) / 100.0;

        String bottomPoint1 = TextViewUtils.formatDoubleTrimmed(a);
        String topPoint1 = TextViewUtils.formatDoubleTrimmed(b);

        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();

        object.put("orderNum", bean.orderNo);
        object.put("limitType", "2");
        object.put("topPoint", topPoint1);
        object.put("bottomPoint", bottomPoint1);

        RetrofitClient.getInstance().getApiService().setLossProfit(RequestEncryptor.encrypt(object.toString())).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<String>() {
            @Override
            public void onSuccess(String ignored) {
                if (limitPopup != null && limitPopup.isShowing()) {
                    limitPopup.dismiss();
                    bean.profitLimit = String.valueOf(topPoint);
                    bean.lossLimit = String.valueOf(bottomPoint);
                    notifyDataSetChanged();
                    showMessage("");
                    if (callback != null) {
                        callback.onLimitUpdated();
                    }
                    AnalyticsUtils.trackEvent(activity, UmengEnum.DEAL_HOLD_MODIFY_SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (limitPopup != null && limitPopup.isShowing()) {
                    limitPopup.dismiss();
                }
                AnalyticsUtils.trackEvent(activity, UmengEnum.DEAL_HOLD_MODIFY_ERROR);
                showMessage(msg);
            }
        });


    }

    /**
     * ---------------------------------------------------------------------------
     * 下单
     */

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showClosePopup(HaveOderBean bean) {
        selectedOrder = bean;
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_closeposition, null);
        closePopup = new PopupDialog.Builder(activity)
                .setContentView(dialogView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setAnimationStyle(R.style.popwin_anim_style)
                .create();
        closePopup.show(activity);
        bindClosePopup();
    }

    private void bindClosePopup() {
        if (dialogView != null) {
            latestPriceView = dialogView.findViewById(R.id.txt_latest_price);
            latestFloatView = dialogView.findViewById(R.id.txt_latest_float);
            neutralButton = dialogView.findViewById(R.id.btn_neutral);
            negativeButton = dialogView.findViewById(R.id.btn_negative);
            if (latestFloatView != null && selectedOrder != null) {
                TextViewUtils.setSignedTwoDecimalDouble(activity, latestFloatView, R.color.color_FF424A, selectedOrder.strQuoteChange);
            }

            if (latestPriceView != null && selectedOrder != null) {
                TextViewUtils.setTextAndColor(activity, latestPriceView, R.color.color_2e2e2e, selectedOrder.mCurrentPrice + "");
            }
            if (neutralButton != null) {
                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (closePopup != null && closePopup.isShowing()) {
                            closePopup.dismiss();
                            resetClosePopup();
                        }
                    }
                });
            }

            if (negativeButton != null) {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtils.isFastClick()) return;

                        if (!TextUtils.isEmpty(selectedOrder.orderNo)) {
                            //卖出下单
                            closePosition(selectedOrder.orderNo);
                        }
                        closePopup.dismiss();
                        resetClosePopup();
                    }
                });
            }

            dialogView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (closePopup != null && closePopup.isShowing()) {
                        closePopup.dismiss();
                        resetClosePopup();
                    }
                }
            });
        }
    }

    private PopupDialog closePopup;
    View dialogView;
    TextView latestPriceView;
    TextView latestFloatView;
    TextView neutralButton;
    TextView negativeButton;
    HaveOderBean selectedOrder;

    private void resetClosePopup() {
        closePopup = null;
        dialogView = null;
        latestPriceView = null;
        latestFloatView = null;
        neutralButton = null;
        negativeButton = null;
        selectedOrder = null;

    }


    /**
     * 平仓
     *
     * @param orderNo 订单编号
     */
    private void closePosition(final String orderNo) {
        com.alibaba.fastjson.JSONObject ob = new com.alibaba.fastjson.JSONObject();
        ob.put("orderNum", orderNo);
        RetrofitClient.getInstance().getApiService().removeOrder(RequestEncryptor.encrypt(ob.toString())).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<DealCloseWareHouseNewEntity>() {
            @Override
            public void onSuccess(DealCloseWareHouseNewEntity dealCloseWareHouseNewEntity) {
                onPositionClosed(dealCloseWareHouseNewEntity, orderNo);
            }

            @Override
            public void onFailure(int code, String msg) {
                showMessage(msg);
            }
        });
    }

    /**
     * 平仓完成监听
     *
     * @param entity  平仓结果
     * @param orderNo 订单编号
     */
    private void onPositionClosed(DealCloseWareHouseNewEntity entity, String orderNo) {
        refreshBalance();
        if (null == entity) {
            showMessage("");
        } else {
            if (null != callback) {
                callback.onClosed(entity, orderNo);
            }
        }
        EventTracker.post(2);
    }

    /**
     * 刷新本地账户信息
     */
    private void refreshBalance() {
        final boolean login = AppUtils.isLoggedIn();
        if (login) {
            RetrofitClient.getInstance().getApiService().getUnusedCoupon().compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<UserBalanceBean>() {
                @Override
                public void onSuccess(UserBalanceBean userBalanceBean) {
                    if (userBalanceBean != null) {
                        if (userBalanceBean.balance != null) {
                            UserSession.UserInfoHolder.setBalance(userBalanceBean.balance.balance);
                        }
                        if (userBalanceBean.coupon != null) {
                            if (userBalanceBean.coupon.size() > 0) {
                                UserSession.UserInfoHolder.setCoupons(userBalanceBean.coupon);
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

    }



    private void showMessage(String message) {
        ToastHelper.showMessage(message);
    }


    public interface Callback {

        //修改止盈/止损回调
        void onLimitUpdated();

        //平仓回调
        void onClosed(DealCloseWareHouseNewEntity dealCloseWareHouseEntity, String orderNo);
    }


    /**
     * 持仓已完成
     */
    class ViewHolder {

        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_buy_type)
        TextView txtBuyType;
        @BindView(R.id.txt_buy_size)
        TextView txtBuySize;
        @BindView(R.id.txt_float_price)
        TextView txtFloatPrice;
        @BindView(R.id.txt_latest_price)
        TextView txtLatestPrice;
        @BindView(R.id.txt_product_floating_profit_or_loss)
        TextView txtProductFloatingProfitOrLoss;
        @BindView(R.id.txt_profit_limit)
        TextView txtProfitLimit;
        @BindView(R.id.txt_loss_limit)
        TextView txtLossLimit;
        @BindView(R.id.txt_haved_price)
        TextView txtHavedPrice;
        @BindView(R.id.tv_reset)
        ImageView tv_reset;
        @BindView(R.id.sell_havedwarehouse)
        TextView sellHavedwarehouse;
        @BindView(R.id.layout_market)
        LinearLayout layout_market;
        /**
         * 顶部总仓在空布局中用到的view
         */
        @BindView(R.id.txt_float_size)
        TextView txtFloatSize;
        @BindView(R.id.txt_volatility)
        TextView txtVolatility;
        @BindView(R.id.lin_header)
        LinearLayout mLinHeader;
        @BindView(R.id.divide_line)
        View divide;
        /**
         * 持仓中隐藏详情显示的view
         */
        @BindView(R.id.txt_open_time)
        TextView mOpenTime;
        @BindView(R.id.txt_service_fee)
        TextView mServiceFee;
        @BindView(R.id.tv_take_delivery_goods)
        TextView mTakeDeliveryGoods;
        @BindView(R.id.tv_see_details)
        TextView mSeeDetails;
        @BindView(R.id.detail_layout)
        ViewGroup detailLayout;
        @BindView(R.id.detail_arrow)
        ImageView detailArrowIv;
        @BindView(R.id.detail_content_layout)
        ViewGroup detailContentLayout;
        @BindView(R.id.image_haved_tra_voucher)
        ImageView mImageHavedTraVoucher;

        private View itemView;

        ViewHolder(View rootView) {
            itemView = rootView;
            ButterKnife.bind(this, rootView);
            AppUtils.setBoldDinTypeface(txtProductFloatingProfitOrLoss);
            AppUtils.setDinTypeface(txtLatestPrice, itemView.getContext());
            AppUtils.setDinTypeface(txtHavedPrice, itemView.getContext());
            AppUtils.setDinTypeface(txtFloatSize, itemView.getContext());
            AppUtils.setDinTypeface(txtVolatility, itemView.getContext());
            AppUtils.setDinTypeface(txtFloatPrice, itemView.getContext());
        }

        public void bind(final HaveOderBean bean) {
            // init
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (bean != null) {
                        //顶部总仓在空布局中用到的view
                        if (bean.isShowHeader) {
                            mLinHeader.setVisibility(View.VISIBLE);
                            txtFloatSize.setTextColor(itemView.getContext().getResources().getColor(bean.priceTextColor));
                            txtVolatility.setTextColor(itemView.getContext().getResources().getColor(bean.priceTextColor));
                            if (bean.growthSize > 0) {
                                txtFloatSize.setText(String.format("", TextViewUtils.formatDoubleTrimmed(bean.growthSize)));
                                txtVolatility.setText(String.format("", bean.quoteChange));
                            } else if (bean.growthSize < 0) {
                                txtFloatSize.setText(TextViewUtils.formatDoubleTrimmed(bean.growthSize));
                                txtVolatility.setText(String.format("", bean.quoteChange));
                            } else {
                                txtFloatSize.setText("0");
                                txtVolatility.setText("0%");
                            }
                        } else {
                            mLinHeader.setVisibility(View.GONE);
                        }
                        if (bean.isShowDivide) {
                            divide.setVisibility(View.VISIBLE);
                        } else {
                            divide.setVisibility(View.GONE);
                        }

                        if (mLinHeader.getVisibility() == View.VISIBLE) {
                            //如果是组头时显示产品名称和最新价
                            if (!TextUtils.isEmpty(bean.productName)) {
                                txtProductName.setText(bean.productName);
                            }
                            //最新价
                            txtLatestPrice.setTextColor(activity.getResources().getColor(bean.priceTextColor));
                            txtLatestPrice.setText(TextViewUtils.formatDoubleTrimmed(bean.mCurrentPrice));
                        }

                        //止盈
                        if (!TextUtils.isEmpty(bean.profitLimit)) {
                            int stopProfitProgress = bean.getStopProfitProgress();
                            txtProfitLimit.setText(String.format("", stopProfitProgress));
                        }
                        //止损
                        if (!TextUtils.isEmpty(bean.lossLimit)) {
                            int stopLossProgress = bean.getStopLossProgress();
                            txtLossLimit.setText(String.format("", stopLossProgress));
                        }
                        //更新
                        if (closePopup != null) {
                            //如果弹出并且是更新的那笔
                            if (closePopup.isShowing() && selectedOrder != null
                                    && TextUtils.equals(bean.orderNo, selectedOrder.orderNo)) {
                                selectedOrder = bean;
                                bindClosePopup();
                            }
                        }
                        //持仓中隐藏详情显示的view
                        if (!TextUtils.isEmpty(bean.createTime)) {
                            mOpenTime.setText(DateFormatter2.formatTime(bean.createTime));
                        } else {
                            mOpenTime.setText(" ");
                        }

                        if (!TextUtils.isEmpty(bean.couponId)) {
                            mServiceFee.setText("");
                            mImageHavedTraVoucher.setVisibility(View.VISIBLE);
                        } else {
                            mServiceFee.setText(String.format("", TextViewUtils.formatDoubleTrimmed(bean.fee)));
                            mImageHavedTraVoucher.setVisibility(View.GONE);
                        }

                        if (bean.flag == 2) {
                            txtBuyType.setText("");
                            txtBuyType.setBackgroundResource(R.drawable.shape_f74f54_2dp_left);
                            txtBuySize.setBackgroundResource(R.drawable.shape_f74f54_2dp_right);
                            txtBuySize.setTextColor(activity.getResources().getColor(R.color.color_f74f54));
                            txtBuySize.setText(String.format("", bean.amount));//orderVolume
                            double a = bean.mCurrentPrice;
                            double d = new BigDecimal(String.valueOf(a)).doubleValue() - new BigDecimal(TextUtils.isEmpty(bean.openPrice) ? String.valueOf(a) : bean.openPrice).doubleValue();
                            if (d > 0) {
                                txtFloatPrice.setTextColor(activity.getResources().getColor(R.color.color_FF424A));
                                txtFloatPrice.setText(String.format("", TextViewUtils.formatDoubleTrimmed(d)));
                            } else {
                                txtFloatPrice.setTextColor(activity.getResources().getColor(R.color.color_00AA3B));
                                txtFloatPrice.setText(TextViewUtils.formatDoubleTrimmed(d));
                            }
                        } else {
                            txtBuyType.setText("");
                            txtBuyType.setBackgroundResource(R.drawable.shape_0cb46a_2dp_left);
                            txtBuySize.setBackgroundResource(R.drawable.shape_0cb46a_2dp_right);
                            txtBuySize.setTextColor(activity.getResources().getColor(R.color.color_0cb46a));
                            txtBuySize.setText(String.format("", bean.amount));//orderVolume
                            double a = bean.mCurrentPrice;
                            double d = new BigDecimal(String.valueOf(a)).doubleValue() - new BigDecimal(TextUtils.isEmpty(bean.openPrice) ? String.valueOf(a) : bean.openPrice).doubleValue();
                            if (d > 0) {
                                txtFloatPrice.setText(TextViewUtils.formatDoubleTrimmed(-d));
                                txtFloatPrice.setTextColor(activity.getResources().getColor(R.color.color_00AA3B));
                            } else {
                                txtFloatPrice.setText(String.format("", TextViewUtils.formatDoubleTrimmed(Math.abs(d))));
                                txtFloatPrice.setTextColor(activity.getResources().getColor(R.color.color_FF424A));
                            }
                        }


                        //持仓价
                        if (!TextUtils.isEmpty(bean.openPrice)) {
                            txtHavedPrice.setText(TextViewUtils.formatDoubleTrimmed(Double.valueOf(bean.openPrice)));
                        } else {
                            txtHavedPrice.setText("");
                        }

                        if (bean.strQuoteChange > 0) {
                            TextViewUtils.setSignedTwoDecimalDouble(itemView.getContext(), txtProductFloatingProfitOrLoss, R.color.color_FF424A, bean.strQuoteChange);
                        } else if (bean.strQuoteChange < 0) {
                            TextViewUtils.setSignedTwoDecimalDouble(itemView.getContext(), txtProductFloatingProfitOrLoss, R.color.color_00AA3B, bean.strQuoteChange);
                        } else {
                            TextViewUtils.setSignedTwoDecimalDouble(itemView.getContext(), txtProductFloatingProfitOrLoss, R.color.color_333333, bean.strQuoteChange);
                        }

                        //卖出下单
                        sellHavedwarehouse.setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }
                                showClosePopup(bean);
                            }
                        });
                        //打开产品详情
                        layout_market.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }
                                Intent intent = ProductDetailActivity_KXGJJ.createIntent(activity, bean.typeId);
                                activity.startActivity(intent);
                            }
                        });

                        //修改止盈止损
                        tv_reset.setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }
                                if (bean.couponId != null && !bean.couponId.equals("")) {
                                    loadLimitRatio(bean);
                                } else {
                                    showLimitPopup(bean);
                                }

                            }
                        });

                        mTakeDeliveryGoods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickUtils.isFastClick()) {
                                    return;
                                }
                                verifyBeforeDelivery(bean);
                            }
                        });
                        mSeeDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = ProductDetailActivity_KXGJJ.createIntent(activity, bean.typeId);
                                activity.startActivity(intent);
                            }
                        });
                        //查看详情
                        detailLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (HaveOderBean.showDetailSet.contains(bean.orderNo)) {
                                    HaveOderBean.showDetailSet.remove(bean.orderNo);
                                } else {
                                    HaveOderBean.showDetailSet.add(bean.orderNo);
                                }
                                notifyDataSetChanged();
                            }
                        });
                        boolean showDetail = HaveOderBean.showDetailSet.contains(bean.orderNo);
                        detailArrowIv.setImageResource(showDetail ? R.drawable.icon_fill_up : R.drawable.icon_fill_down);
                        detailContentLayout.setVisibility(showDetail ? View.VISIBLE : View.GONE);

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Log.e("", AppUtils.getCurrentMainPosition());
                                if (AppUtils.getCurrentMainPosition().equals("2")) {
                                    if (SpUtils.getString(activity, "get_home_transaction_position", "").equals("0")) {
                                        if (profitGuidePopup == null && AppUtils.isFirstLaunch()) {
                                            showProfitGuide(activity, txtProductFloatingProfitOrLoss);
                                        }
                                        if (unsubscribeGuidePopup == null && AppUtils.isFirstLaunch()) {
                                            showUnsubscribeGuide(activity, sellHavedwarehouse);
                                        }
                                    }
                                }
                            }
                        }, 100);

                    }
                }
            });


        }
    }

    PopupDialog profitGuidePopup;
    PopupDialog unsubscribeGuidePopup;

    //止盈引导气泡提示
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showProfitGuide(final Activity context, View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_profit_and_loss_guidance, null);
        profitGuidePopup = new PopupDialog.Builder(context)
                .setContentView(contentView)
                .setSize(-2, -2)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setTouchable(true)
                .setClippingEnabled(true)
                .create();

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int bottom = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        int[] location = new int[2];
        // 获取view在整个屏幕中的位置。
        view.getLocationOnScreen(location);
        profitGuidePopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - bottom);
        profitGuidePopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SpUtils.saveString(ApplicationEntrance.getInstance(), "is_first_lead_position", "1");
                if (profitGuidePopup != null) {
                    profitGuidePopup.dismiss();
                }
                if (unsubscribeGuidePopup != null) {
                    unsubscribeGuidePopup.dismiss();
                }
            }
        });
    }


    //平仓按钮引导气泡提示
    public void showUnsubscribeGuide(final Activity context, View view) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_unsubscribe_guidance, null);
        TextView knowTv = contentView.findViewById(R.id.tv_know);
        unsubscribeGuidePopup = new PopupDialog.Builder(context)
                .setContentView(contentView)
                .setSize(-2, -2)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setTouchable(true)
                .setClippingEnabled(true)
                .create();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int bottom = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        int[] location = new int[2];
        // 获取view在整个屏幕中的位置。
        view.getLocationOnScreen(location);
        unsubscribeGuidePopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - width + view.getWidth() + 28, location[1] + view.getHeight() + 4);
        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (profitGuidePopup != null) {
                    profitGuidePopup.dismiss();
                }
                if (unsubscribeGuidePopup != null) {
                    unsubscribeGuidePopup.dismiss();
                }
            }
        });
        unsubscribeGuidePopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SpUtils.saveString(ApplicationEntrance.getInstance(), "is_first_lead_position", "1");
                if (profitGuidePopup != null) {
                    profitGuidePopup.dismiss();
                }
                if (unsubscribeGuidePopup != null) {
                    unsubscribeGuidePopup.dismiss();
                }

            }
        });
    }

}
