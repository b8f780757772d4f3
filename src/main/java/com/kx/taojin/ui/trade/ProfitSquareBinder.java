/*
 * Binds a list of profit entries to rows of a LinearLayout, reusing existing item_profit_square
 * children and inflating or removing only the difference, so the child count ends equal to the
 * list size. Each row then gets the avatar, nickname, profit, rate, product, direction flag,
 * amount and times of the bean at the same index. Missing fields are written as blanks so reused
 * rows drop old values. The place-order button opens the product detail screen for the bean's
 * typeId using the passed context. Exceptions are caught and printed, so a failure part way leaves
 * earlier rows bound and later ones unchanged.
 */
package com.kx.taojin.ui.trade;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.commonlibrary.utils.ClickUtils;
import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.kx.taojin.R;
import com.kx.taojin.entity.ProfitSquareBean;
import com.kx.taojin.ui.activity.ProductDetailActivity_KXGJJ;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class ProfitSquareBinder {

    public static void populateProfitSquare(final Context context, final List<ProfitSquareBean> list, final LinearLayout m_profit_square) {

        try {
            context.getAssets();
            // Turns off clipping so children and their drawing may extend past the container's
            // bounds and padding.
            m_profit_square.setClipChildren(false);
            m_profit_square.setClipToPadding(false);
            int oriSize = m_profit_square.getChildCount();
            // A null list throws here; the catch logs it and leaves the rows untouched.
            int newSize = list.size();
            if (newSize > oriSize) {
                for (int i = 0; i < newSize - oriSize; i++) {
                    LayoutInflater inflater = LayoutInflater.from(m_profit_square.getContext());
                    View itemView = inflater.inflate(R.layout.item_profit_square, null);
                    m_profit_square.addView(itemView);
                }
            } else {
                // Removes the first oriSize - newSize children, from the highest of those indices
                // down to 0, so each removal leaves the lower indices in place. For example, 4
                // rows and 1 bean removes rows 2, 1 and 0.
                for (int i = oriSize - newSize - 1; i >= 0; i--) {
                    View itemView = m_profit_square.getChildAt(i);
                    m_profit_square.removeView(itemView);
                }
            }
            for (int j = 0; j < m_profit_square.getChildCount(); j++) {
                final ProfitSquareBean bean = list.get(j);
                final View itemView = m_profit_square.getChildAt(j);
                CircleImageView img_icon = (CircleImageView) itemView.findViewById(R.id.img_icon);
                TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                TextView tv_profit = (TextView) itemView.findViewById(R.id.tv_profit);
                TextView tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
                TextView ic_commodity_name = (TextView) itemView.findViewById(R.id.ic_commodity_name);
                TextView tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);
                TextView tv_earnest_money = (TextView) itemView.findViewById(R.id.tv_earnest_money);
                TextView tv_use_time = (TextView) itemView.findViewById(R.id.tv_use_time);
                TextView tv_home_yl_time = (TextView) itemView.findViewById(R.id.tv_home_yl_time);
                TextView tv_home_place_order = (TextView) itemView.findViewById(R.id.tv_home_place_order);
                TextView tv_yongshi = (TextView) itemView.findViewById(R.id.tv_yongshi);
                TextView textView7 = (TextView) itemView.findViewById(R.id.textView7);
                // A null bean skips binding, so that row keeps its previous contents and listener.
                if (bean == null) {
                    continue;
                }
                ImageLoader.loadImage(bean.headImg, img_icon, Integer.valueOf(UserSession.getDefaultHeadIcon(m_profit_square.getContext())));
                if (!TextUtils.isEmpty(bean.nickName)) {
                    tv_name.setText(bean.nickName);
                } else {
                    tv_name.setText(" ");
                }
                String profitText = null;
                // Going through BigDecimal and toPlainString avoids exponent notation: a profit
                // whose toString is 1.0E-5 shows as 0.000010.
                if (bean.profit != null) {
                    BigDecimal profit = new BigDecimal(bean.profit.toString());
                    profitText = profit.toPlainString();
                }
                if (!TextUtils.isEmpty(profitText)) {
                    tv_desc.setText(profitText);
                } else {
                    tv_desc.setText(" ");
                }
                if (!TextUtils.isEmpty(bean.profitRate)) {
                    tv_profit.setText(bean.profitRate);
                } else {
                    tv_profit.setText(" ");
                }
                if (!TextUtils.isEmpty(bean.productName)) {
                    ic_commodity_name.setText(bean.productName);
                } else {
                    ic_commodity_name.setText(" ");
                }
                if (!TextUtils.isEmpty(bean.flag)) {
                    // Only flag "2" gets the rising label and background; every other non-empty
                    // flag gets the falling one.
                    if ("2".equals(bean.flag)) {
                        tv_flag.setText("看涨");
                        tv_flag.setBackgroundResource(R.mipmap.icon_rise_bg);
                    } else {
                        tv_flag.setText("看跌");
                        tv_flag.setBackgroundResource(R.mipmap.icon_fall_bg);
                    }

                } else {
                    tv_flag.setText(" ");
                }

                if (!TextUtils.isEmpty(bean.amount)) {
                    tv_earnest_money.setText(bean.amount);
                } else {
                    tv_earnest_money.setText(" ");
                }
                if (!TextUtils.isEmpty(bean.closePrice)) {
                }
                if (!TextUtils.isEmpty(bean.orderTime)) {
                    tv_use_time.setText(Html.fromHtml(bean.orderTime));
                } else {

                    tv_use_time.setText(" ");
                }

                if (!TextUtils.isEmpty(bean.closeTime)) {
                    tv_home_yl_time.setText(bean.closeTime);
                } else {

                    tv_home_yl_time.setText(" ");
                }

                // The listener captures this row's bean. A rebind replaces the old listener, so
                // taps open the current bean's typeId, and fast repeat taps are dropped.
                tv_home_place_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            Intent intent = ProductDetailActivity_KXGJJ.createIntent(context, bean.typeId);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
