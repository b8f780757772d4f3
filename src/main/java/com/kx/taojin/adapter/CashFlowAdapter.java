/*
 * Lists cash withdrawal records with amount, status label and icon, request time, arrival time and
 * a masked bank account. getView reuses a ViewHolder stored in each row view's tag and calls bind
 * for each row. bind also asks the LoadMoreListener for the next page when the list is scrolled
 * near its end. The ListView passed to the constructor is read only for its last visible position
 * during that check.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kx.taojin.R;
import com.kx.taojin.base.BaseListAdapter;
import com.kx.taojin.entity.CashFlowBean;
import com.kx.taojin.util.NumberUtils;

public class CashFlowAdapter extends BaseListAdapter<CashFlowBean.ListBean> {
    private Context context;
    private ListView listView;
    /**
     * Called from bind with the row index whenever the paging condition holds. It is never
     * null-checked, so the constructor must receive a non-null listener.
     */
    private LoadMoreListener loadMoreListener;

    public CashFlowAdapter(Context context, ListView listView, LoadMoreListener loadMoreListener) {
        super();
        this.context = context;
        this.listView = listView;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        // A new row view is inflated only when none is recycled, and its holder is kept in the tag
        // for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_cash_flow, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.bind(getItem(i), i);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_money)
        TextView mMoney;
        @BindView(R.id.tv_remark)
        TextView mRemark;
        @BindView(R.id.tv_type)
        TextView mType;
        @BindView(R.id.tv_type_time)
        TextView mTypeTime;
        @BindView(R.id.ll_piaID)
        LinearLayout mPiaID;
        @BindView(R.id.status_icon)
        ImageView statusIv;
        @BindView(R.id.bank_info)
        TextView bankInfoTv;

        View itemView;

        ViewHolder(View conView) {
            ButterKnife.bind(this, conView);
            itemView = conView;
        }

        /**
         * Builds all texts and the icon into locals first, then assigns them to the views. A null
         * listBean skips the view updates but still runs the paging check.
         */
        private void bind(CashFlowBean.ListBean listBean, final int i) {

            if (listBean != null) {
                String cashMoney = "¥ " + NumberUtils.formatTwoDecimals(listBean.getAmount());
                String cashTime = listBean.getCreateTime();
                String cashArriveTime = listBean.getUpdateTime();
                String cashType = "";
                // The loading icon is the default, so a paid value other than "0", "1" or empty
                // keeps it with an empty status text.
                int cashTypeIcon = R.drawable.cash_loading;
                // "0" marks a failed withdrawal and "1" a completed one, each with its own icon.
                if ("0".equals(listBean.getPaid())) {
                    cashType = "提现失败";
                    cashTypeIcon = R.drawable.cash_fail;
                }
                if ("1".equals(listBean.getPaid())) {
                    cashType = "提现成功";
                    cashTypeIcon = R.drawable.cash_complete;
                }

                // TextUtils.isEmpty treats null and "" alike, so either marks the record as in
                // progress. It also replaces the arrival time with a fixed T+1 notice, so that
                // line is never hidden for pending records.
                if (TextUtils.isEmpty(listBean.getPaid())) {
                    cashType = "处理中";
                    cashArriveTime = "提现到账时间T+1，节假日顺延";
                }

                // The arrival time line is hidden whenever the update time is empty for a record
                // that is already paid or failed.
                boolean iscashArriveVisibility = !TextUtils.isEmpty(cashArriveTime);

                String bankInfo = "";
                String bankAccount = listBean.getBankAccount();
                if (!TextUtils.isEmpty(bankAccount)) {
                    int accountLen = bankAccount.length();
                    // Only the last four characters of the account are kept: "6222021234" becomes
                    // "1234". Accounts of four or fewer characters are shown whole.
                    if (accountLen > 4) {
                        bankAccount = bankAccount.substring(accountLen - 4, accountLen);
                    }
                    bankInfo = "(尾号" + bankAccount + ")";
                }

                mMoney.setText(cashMoney);
                bankInfoTv.setText(bankInfo);
                mRemark.setText(cashType);
                statusIv.setImageResource(cashTypeIcon);
                mTypeTime.setText(cashTime);

                mTime.setText(cashArriveTime);

                mTime.setVisibility(!iscashArriveVisibility ? View.GONE : View.VISIBLE);

            }

            // Ask for the next page once the second-to-last row is the last visible one
            int lastItem,itemCount;
            // Paging triggers when the last visible position is exactly two less than the item
            // count. With 20 items it fires when position 18 is the last one visible.
            lastItem = listView.getLastVisiblePosition();
            itemCount = getCount();
            if (itemCount -2 == lastItem) {
                loadMoreListener.onLoadPage(i);
            }
        }
    }

    /**
     * Implemented by the screen that owns the list to load the next page; it receives the index of
     * the row being bound.
     */
    public interface LoadMoreListener {
        void onLoadPage(Integer i);
    }
}
