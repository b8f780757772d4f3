/*
 * Renders the home page's scrolling feed of order messages in a multi-type list. convert casts
 * each item to HomeOderMessageBean and passes it to bindItem, which chooses fields by the holder's
 * view type. Type 1 shows a closed (unsubscribed) order with open and close times and prices,
 * profit points and a direction tag. Type 2 shows a new order with open data only. Any other view
 * type, or a null item, leaves the row unchanged. Empty text fields fall back either to "--" after
 * their label or to a single space.
 */
package com.kx.taojin.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.app.commonlibrary.views.circleimageview.CircleImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kx.taojin.R;
import com.kx.taojin.entity.HomeOderMessageBean;
import com.kx.taojin.util.DateFormatter2;
import com.kx.taojin.util.UserSession;
import com.kx.taojin.util.tools.ImageLoader;

/**
 * @首页消息滚动
 */
public class HomeOderAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Passes a null data list to the base class. Because the constructor is protected, only this
     * package or a subclass can create the adapter.
     */
    protected HomeOderAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the list holds anything other than
        // HomeOderMessageBean.
        bindItem(helper, (HomeOderMessageBean) item);
    }

    /**
     * 子类,重写改方法绑定数据
     */
    protected void bindItem(BaseViewHolder helper, HomeOderMessageBean item) {
        if (item != null) {
            // The view type comes from the holder, so the row layout for each type must contain
            // every id read in its branch.
            switch (helper.getItemViewType()) {

                // 退订消息
                case 1:
                    CircleImageView imgIcon = helper.getView(R.id.img_icon);
                    TextView tvCloseNum = helper.getView(R.id.tv_close_num);
                    TextView tvNickname = helper.getView(R.id.tv_nickname);
                    TextView tvCloseTime = helper.getView(R.id.tv_close_time);
                    TextView tvCloseMoney = helper.getView(R.id.tv_close_money);
                    TextView tvBuyMoney = helper.getView(R.id.tv_buy_money);
                    TextView tvBuyTime = helper.getView(R.id.tv_buy_time);
                    TextView tvProductName = helper.getView(R.id.tv_product_name);
                    TextView tvTag = helper.getView(R.id.tv_tag);

                    // Loads the avatar from headImg, using the session's default head icon as the
                    // fallback image.
                    ImageLoader.loadImageWithContext(mContext, item.headImg, imgIcon, UserSession.getDefaultHeadIcon(mContext));
                    // 昵称
                    if (!TextUtils.isEmpty(item.nickname)) {
                        // Names longer than five characters are cut to their first five characters
                        // plus "...". For example, a seven-character name shows its first five
                        // characters followed by "...". The cut counts UTF-16 chars, not displayed
                        // glyphs.
                        if (item.nickname.length() > 5) {
                            String nickName = item.nickname.substring(0, 5);
                            tvNickname.setText(String.format("%s...", nickName));
                        } else {
                            tvNickname.setText(item.nickname);
                        }

                    } else {
                        // Setting a space still overwrites any nickname left behind by a recycled
                        // row.
                        tvNickname.setText(" ");
                    }
                    //退订时间
                    if (!TextUtils.isEmpty(item.closeTime)) {
                        // formatOrderTime is called only for a non-empty time; an empty time shows
                        // "--" after the label. The open time below follows the same rule.
                        tvCloseTime.setText(String.format("退订时间：%s", DateFormatter2.formatOrderTime(item.closeTime)));
                    } else {
                        tvCloseTime.setText(String.format("退订时间：%s", "--"));
                    }
                    //下单时间
                    if (!TextUtils.isEmpty(item.openTime)) {
                        tvBuyTime.setText(String.format("下单时间：%s", DateFormatter2.formatOrderTime(item.openTime)));
                    } else {
                        tvBuyTime.setText(String.format("下单时间：%s", "--"));
                    }
                    //退订价格
                    if (!TextUtils.isEmpty(item.closePrice)) {
                        // Prices are shown exactly as the bean's strings, without formatting; an
                        // empty value shows "--".
                        tvCloseMoney.setText(String.format("退订价：%s", item.closePrice));
                    } else {
                        tvCloseMoney.setText(String.format("退订价：%s", "--"));
                    }
                    //下单价格
                    if (!TextUtils.isEmpty(item.openPrice)) {
                        tvBuyMoney.setText(String.format("下单价：%s", item.openPrice));
                    } else {
                        tvBuyMoney.setText(String.format("下单价：%s", "--"));
                    }
                    //商品名称
                    if (!TextUtils.isEmpty(item.productName)) {
                        tvProductName.setText(item.productName);
                    } else {
                        tvProductName.setText(" ");
                    }
                    // 0看涨，否则看跌
                    if (TextUtils.equals("0",item.flag)) {
                        tvTag.setText("看涨");
                        tvTag.setBackgroundResource(R.drawable.shape_ff424a_2dp);
                    } else {
                        tvTag.setText("看跌");
                        tvTag.setBackgroundResource(R.drawable.shape_00aa3b_2dp);
                    }
                    // 盈亏点
                    if (item.point > 0) {
                        tvCloseNum.setText(String.valueOf(item.point));
                        tvCloseNum.setTextColor(mContext.getResources().getColor(R.color.color_FF424A));
                    } else if (item.point == 0){
                        tvCloseNum.setText(String.valueOf(item.point));
                        tvCloseNum.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    } else{
                        tvCloseNum.setText(String.valueOf(item.point));
                        tvCloseNum.setTextColor(mContext.getResources().getColor(R.color.color_00AA3B));
                    }

                    break;
                // 下单消息
                case 2:
                    // Type 2 reuses the ids img_icon, tv_nickname and tv_product_name from type 1,
                    // but reads tv_money and tv_time in place of the separate close and buy
                    // fields.
                    CircleImageView imgIconWait = helper.getView(R.id.img_icon);
                    TextView tvNicknameWait = helper.getView(R.id.tv_nickname);
                    TextView tvMoneyWait = helper.getView(R.id.tv_money);
                    TextView tvTimeWait = helper.getView(R.id.tv_time);
                    TextView tvProductNameWait = helper.getView(R.id.tv_product_name);

                    ImageLoader.loadImageWithContext(mContext, item.headImg, imgIconWait, UserSession.getDefaultHeadIcon(mContext));
                    // 昵称
                    if (!TextUtils.isEmpty(item.nickname)) {
                        // Unlike type 1, the nickname here is shown in full, with no
                        // five-character cut.
                        tvNicknameWait.setText(item.nickname);
                    } else {
                        tvNicknameWait.setText(" ");
                    }
                    //下单价格
                    if (!TextUtils.isEmpty(item.openPrice)) {
                        tvMoneyWait.setText(String.format("下单价：%s", item.openPrice));
                    } else {
                        tvMoneyWait.setText(String.format("下单价：%s", "--"));
                    }

                    //下单时间
                    if (!TextUtils.isEmpty(item.openTime)) {
                        tvTimeWait.setText(String.format("下单时间：%s", DateFormatter2.formatOrderTime(item.openTime)));
                    } else {
                        tvTimeWait.setText(String.format("下单时间：%s", "--"));
                    }
                    //商品名称
                    if (!TextUtils.isEmpty(item.productName)) {
                        tvProductNameWait.setText(item.productName);
                    } else {
                        tvProductNameWait.setText(" ");
                    }

                    break;
                default:
                    break;
            }
        }

    }

}
