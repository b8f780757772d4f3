/*
 * Lists capital-flow records in a ListView and reuses row holders through the view tag. Each bind
 * turns channel and paid codes into labels and colours, then asks the listener for more data when
 * the list is scrolled near its end.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.MyCapitalFlowBean;

/**
 * 资金记录
 *
 */

public class ProfitLossAdapter extends BaseListAdapter<MyCapitalFlowBean.ListBean> {
    private Context mContext;
    private ListView mListView;
    private OnLoadMoreListener mLoadMoreListener;


    /**
     * Keeps the ListView to read its last visible position; the listener must be non-null, because
     * bind calls it without a check.
     */
    public ProfitLossAdapter(Context mContext, ListView lv, OnLoadMoreListener loadMoreListener) {
        this.mContext = mContext;
        mListView = lv;
        mLoadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(Integer position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflating with a null root means the root attributes of item_profit_loss are not
            // applied as layout params.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profit_loss, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        MyCapitalFlowBean.ListBean item = getItem(position);
        holder.bind(item, position);
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_money)
        TextView mMoney;
        @BindView(R.id.tv_remark)
        TextView mRemark;
        @BindView(R.id.status)
        TextView statusTv;
        View itemView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }

        private void bind(MyCapitalFlowBean.ListBean data, int position) {
            if (data != null) {
                String capitalContent = "";
                // Channels 1 and 2 show Alipay, 3 shows WeChat and 4 shows quick pay; other codes
                // leave the remark empty.
                switch (data.getChannelId()) {
                    case 1:
                    case 2:
                        capitalContent = "支付宝入金";
                        break;
                    case 3:
                        capitalContent = "微信入金";
                        break;
                    case 4:
                        capitalContent = "快捷支付入金";
                        break;
                    default:
                        break;
                }
                String statusTxt = "";
                int statusColor = Color.parseColor("#373748");
                int amountColor = Color.parseColor("#353535");
                // paid 1 is success with dark text, and 2 is failure with a red status and grey
                // amount. Other codes show no status text and use the default colours.
                switch (data.getPaid()) {
                    case 1:
                        // 成功（已支付）
                        statusTxt = "充值成功";
                        statusColor = Color.parseColor("#373748");
                        amountColor = Color.parseColor("#353535");
                        break;
                    case 2:
                        statusTxt = "充值失败";
                        statusColor = Color.parseColor("#FF424A");
                        amountColor = Color.parseColor("#999999");
                        break;
                    default:
                        break;
                }

                statusTv.setText(statusTxt);
                statusTv.setTextColor(statusColor);
                mRemark.setText(capitalContent);

                if (!TextUtils.isEmpty(data.getCreateTime())) {
                    mTime.setText(data.getCreateTime());
                } else {
                    mTime.setText(" ");
                }

                // The amount is shown with the "元" suffix.
                String moneyStr = String.valueOf(data.getAmount());
                if (!TextUtils.isEmpty(moneyStr)) {
                    mMoney.setText(moneyStr + "元");
                } else {
                    mMoney.setText(" ");
                }
                mMoney.setTextColor(amountColor);
            }
            // Fires when the second-to-last item is the last one visible; for example, with 20
            // items and last visible position 18, onLoadMore gets this row's position. It is
            // checked on every bind, so the listener may be called more than once for one page.
            if (mListView.getLastVisiblePosition() == (getCount() - 2)) {
                mLoadMoreListener.onLoadMore(position);
            }

        }
    }
}
