/*
 * Lists delivery orders, each row showing the product picture, name, actual amount, quantity and a
 * status label, plus a button that confirms receipt for orders awaiting delivery. getView reuses
 * rows through a ViewHolder kept in the view tag and rebinds on every call. bindData maps the
 * status code to a label and to button visibility, and attaches a click handler that sends the
 * order number to confirmCommodity. On success a toast is shown and, when the adapter's context is
 * an Activity, that Activity is finished; on failure the server's message is shown as a toast.
 */
package com.kx.taojin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.commonlibrary.views.toast.ToastHelper;
import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.request.RequestEncryptor;
import com.kx.taojin.entity.QueryDeliveryBean;
import com.kx.taojin.http.RetrofitClient;
import com.kx.taojin.http.callback.ApiSubscriber;
import com.kx.taojin.util.RxSchedulers;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.ImageLoader;

import org.json.JSONObject;

public class PaymentMadeAdapter extends BaseListAdapter<QueryDeliveryBean.ListBean> {

    /**
     * Used for image loading and for finishing the screen after a confirmed delivery. The
     * constructor accepts only an Activity, so the finish branch can apply.
     */
    private Context context;

    private ListView listView;
    private Callback callback = null;

    public interface Callback {
    }

    public PaymentMadeAdapter(Activity context, ListView listView, Callback callback) {
        this.listView = listView;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_made, parent, false);
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bindData(getItem(position), position);

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tx_type)
        TextView tx_type;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.tx_number)
        TextView tx_number;
        @BindView(R.id.tx_amount)
        TextView tx_amount;
        @BindView(R.id.bt_th_dd_qr)
        Button mThddQr;

        View rootView;

        public ViewHolder(View convertView, int position) {
            ButterKnife.bind(this, convertView);
            rootView = convertView;
        }

        public void bindData(final QueryDeliveryBean.ListBean bean, final int position) {
            // A null bean leaves the row's previous contents and click listener untouched.
            if (bean != null) {
                // The image comes from the bean's product picture URL, with the default head icon
                // passed as the fallback image.
                ImageLoader.loadImageWithContext(context, bean.getProductPic(), iv_icon, UserSession.getDefaultHeadIcon(context));
                if (!TextUtils.isEmpty(bean.getProductName())) {
                    tx_type.setText("" + bean.getProductName());
                } else {
                    tx_type.setText(" ");
                }
                // The amount is shown only when productPrice is non-zero, and the text shown is
                // actualAmount with a ¥ prefix. A blank space is set otherwise so a recycled row
                // loses its old value.
                if (0.0 != bean.getProductPrice()) {
                    tx_amount.setText("¥" + bean.getActualAmount());
                } else {
                    tx_amount.setText(" ");
                }

                if (bean.getNumber() != 0) {
                    tx_number.setText("×" + bean.getNumber());
                } else {
                    tx_number.setText(" ");
                }

                // The color is reset before the status check because only status 2 overrides it.
                // Without the reset, a recycled row could keep the red of a rejected order.
                tv_state.setTextColor(Color.parseColor("#E8C38E"));

                // Status codes map to labels: 1 pending review, 2 rejected (red), 3 approved, 11
                // awaiting receipt, and 12 and 13 both completed. Only 11 shows the confirm
                // button, and an empty status blanks the label and hides it.
                if (!TextUtils.isEmpty(bean.getStatus())) {
                    if ("1".equals(bean.getStatus())) {
                        tv_state.setText("待审核");
                        mThddQr.setVisibility(View.GONE);
                    } else if ("2".equals(bean.getStatus())) {
                        tv_state.setText("审核拒绝");
                        mThddQr.setVisibility(View.GONE);
                        tv_state.setTextColor(Color.parseColor("#FF424A"));
                    } else if ("3".equals(bean.getStatus())) {
                        tv_state.setText("审核通过");
                        mThddQr.setVisibility(View.GONE);
                    } else if ("11".equals(bean.getStatus())) {
                        tv_state.setText("待收货");
                        mThddQr.setVisibility(View.VISIBLE);
                    } else if ("12".equals(bean.getStatus())) {
                        tv_state.setText("已完成");
                        mThddQr.setVisibility(View.GONE);
                    } else if ("13".equals(bean.getStatus())) {
                        tv_state.setText("已完成");
                        mThddQr.setVisibility(View.GONE);
                    }
                } else {
                    tv_state.setText(" ");
                    mThddQr.setVisibility(View.GONE);
                }

                // A new listener is set on each bind, so the button always submits the order
                // number of the bean currently in this row.
                mThddQr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDeliveryOrder(bean.getDeliveryOrderNum());
                    }
                });
            }
        }

        /**
         * 提交交收订单，用来提货后确认收货
         */
        private void submitDeliveryOrder(String deliveryOrderNum) {
            // The order number goes into a JSON object whose string form passes through
            // RequestEncryptor before it is sent to confirmCommodity. The call is made only when
            // the button is clicked, and the response arrives in the ApiSubscriber callbacks.
            JSONObject params = new JSONObject();
            try {
                params.put("deliveryOrderNum", deliveryOrderNum);
                RetrofitClient.getInstance()
                        .getApiService()
                        .confirmCommodity(RequestEncryptor.encrypt(params.toString()))
                        .compose(RxSchedulers.applySchedulers())
                        .subscribeWith(new ApiSubscriber<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ToastHelper.showMessage("恭喜您，提货成功");
                                // isInstance is false for a null context, so finish runs only when
                                // context is a non-null Activity.
                                if (Activity.class.isInstance(context)) {
                                    ((Activity) context).finish();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                ToastHelper.showMessage(msg);
                            }
                        });
            } catch (Exception e) {
                // JSONObject.put declares JSONException. Any exception thrown while building or
                // starting the request is only printed, so the user sees no message.
                e.printStackTrace();
            }
        }

    }

}
