/*
 * Renders a mixed list of pending-order screens: a market header, open pending orders, order
 * history rows, dividers and date headers. The constructor maps each type number 1–5 to a layout.
 * Each nested item class returns one of those numbers from getItemType, and convertEntity uses the
 * same number to cast the item and choose its binder. The order and history binders share
 * expandedOrderIds: a row shows its detail area and an up arrow only when its suspend-order id is
 * in the set, and this class reads the set but never changes it. Taps are registered with
 * addOnClickListener, so they reach the adapter's item-child click listener instead of being
 * handled here.
 */
package com.kx.taojin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kx.taojin.R;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.PendingOrderInBean;
import com.kx.taojin.enumeration.Product;
import com.kx.taojin.util.NumberUtils;
import com.kx.taojin.util.TextViewUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The adapter uses the raw BaseMultiItemQuickAdapter type, so convert receives a plain Object and
 * each binder casts it to the concrete item class.
 */
public class PendingOrderAdapterXGJJ extends BaseMultiItemQuickAdapter {


    /**
     * Holds the suspend-order ids of rows that are currently expanded. Being a HashSet, an id
     * counts once however often it is added. It starts empty, so every order and history row
     * starts collapsed.
     */
    Set<String> expandedOrderIds = new HashSet<>();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every element of the data list must implement MultiItemEntity, or this cast throws
        // ClassCastException.
        convertEntity(helper, (MultiItemEntity) item);
    }

    public PendingOrderAdapterXGJJ(List data) {
        super(data);
        // These type numbers must match both the getItemType values of the nested item classes and
        // the cases in convertEntity; the three are kept in step by hand.
        addItemType(1, R.layout.header_pending_order);
        addItemType(2, R.layout.item_pending_order);
        addItemType(3, R.layout.item_pending_order_history);
        addItemType(4, R.layout.item_pending_order_divide);
        addItemType(5, R.layout.header_pending_date);
    }

    protected void convertEntity(BaseViewHolder helper, MultiItemEntity item) {

        // A type number with no case binds nothing, and the recycled view keeps whatever it last
        // showed. Each cast is correct only because each nested class returns its own distinct
        // number.
        switch (item.getItemType()) {
            case 1:
                convertHeader(helper, (PendingHeaderItem) item);
                break;
            case 2:
                convertOrder(helper, (PendingOrderItem) item);
                break;
            case 3:
                convertHistory(helper, (PendingHistoryItem) item);
                break;
            case 4:
                convertDivider(helper, (PendingDividerItem) item);
                break;
            case 5:
                convertDate(helper, (PendingDateItem) item);
                break;
        }

    }

    /**
     * Fields are read straight from the market bean, so a header item whose market was never set
     * throws NullPointerException here.
     */
    private void convertHeader(BaseViewHolder helper, PendingHeaderItem item) {

        Context context = helper.itemView.getContext();

        // Resolve all header data here
        HomeMarketBean bean = item.getMarket();
        String txtProductName = bean.name;
        double currentPrice = bean.price;
        double closePrice = bean.close;

        String txtCurrentPrice = NumberUtils.formatOptionalDecimals(currentPrice);
        // This is the absolute change from the previous close: a price of 101.5 against a close of
        // 100 gives 1.5, which formatOptionalDecimals then formats.
        String txtFloatSize = NumberUtils.formatOptionalDecimals(currentPrice - closePrice);
        String txtVolatility = TextViewUtils.formatPercentChange(
                (float) currentPrice, (float) closePrice);

        // One color is chosen and applied to the price, the change and the percentage. It is
        // main_organe above the close, main_green below it, and neutral only when the two doubles
        // are exactly equal.
        int colorRes;
        if (currentPrice > closePrice) {
            colorRes = R.color.main_organe;
        } else if (currentPrice < closePrice) {
            colorRes = R.color.main_green;
        } else {
            colorRes = R.color.color_333333;
        }

        helper.setText(R.id.txt_product_name, txtProductName);
        helper.setText(R.id.txt_latest_price, txtCurrentPrice);
        helper.setText(R.id.txt_float_size, txtFloatSize);
        helper.setText(R.id.txt_volatility, txtVolatility);

        helper.setTextColor(R.id.txt_latest_price, context.getResources().getColor(colorRes));
        helper.setTextColor(R.id.txt_float_size, context.getResources().getColor(colorRes));
        helper.setTextColor(R.id.txt_volatility, context.getResources().getColor(colorRes));

        // A tap on the header is delivered to the adapter's child-click listener with view id
        // lin_header.
        helper.addOnClickListener(R.id.lin_header);
    }

    /**
     * Binds one open pending order. Double.valueOf throws on a null or non-numeric price string.
     * substring(5) drops the first five characters of the create time and throws if it is shorter
     * than that. Take-profit and stop-loss are the bean's points times Product.getTime(typeId):
     * points of 3 and 2 with a factor of 10 show as 止盈30点 止损20点. Flag 2 picks icon_maizhang; any
     * other flag picks iocn_maidie.
     */
    private void convertOrder(BaseViewHolder helper, PendingOrderItem item) {

        Context context = helper.itemView.getContext();

        // Resolve all pending order data here
        PendingOrderInBean bean = item.getBean();
        // buy direction icon
        int drawableBuyType = bean.getFlag() == 2
                ? R.drawable.icon_maizhang : R.drawable.iocn_maidie;
        // suspend price
        String txtSize = NumberUtils.formatOptionalDecimals(Double.valueOf(bean.getSuspendPrice()));
        // have price
        String txtHavedPrice = NumberUtils.formatOptionalDecimals(Double.valueOf(bean.getProductPrice()))+"元/份";
        // the number of the share
        String txthaverNum = bean.getQuantity()+"份";
        // service fee
        String txtServiceFee = bean.getFee()+"元";
        // stop the profit/loss
        String txtProfitLoss = "止盈" + NumberUtils.formatOptionalDecimals(bean.getProfitPoint() * Product.getTime(bean.getTypeId()))
                + "点" + " 止损" + NumberUtils.formatOptionalDecimals(bean.getLossPoint() * Product.getTime(bean.getTypeId()))
                + "点";
        // floating points
        String txtFloatPoint = TextViewUtils.formatDoubleTrimmed(Double.valueOf(bean.getFloatPoint())) + "点";
        // create time
        String txtCreateTime = bean.getCreateTime().substring(5);

        // The expanded flag and the arrow below both come from the same set lookup, so the detail
        // area and the arrow always agree.
        boolean isCopped =
                expandedOrderIds.contains(item.getBean().getSuspendOrder());

        int detailArrowRes = expandedOrderIds.contains(item.getBean().getSuspendOrder())
                ? R.drawable.icon_fill_up_xgjj
                : R.drawable.icon_fill_down_xgjj;

        // The coupon icon shows only for a non-empty coupon id other than "0".
        boolean isShowCouponIcon =
                !TextUtils.isEmpty(bean.getCouponId()) &&
                        !TextUtils.equals("0", bean.getCouponId());

        helper.setText(R.id.txt_size, txtSize);
        // The price per share and the share count share one TextView, joined by a single space.
        helper.setText(R.id.txt_haved_price, txtHavedPrice + " " + txthaverNum);
        helper.setText(R.id.txt_service_fee, txtServiceFee);
        helper.setText(R.id.profit_loss, txtProfitLoss);
        helper.setText(R.id.txt_floatPoint, txtFloatPoint);
        helper.setText(R.id.order_time, txtCreateTime);

        helper.setImageResource(R.id.detail_arrow, detailArrowRes);
        helper.setImageResource(R.id.iv_buy_type, drawableBuyType);


        // Visibility is set both ways on every bind because views are recycled between rows with
        // different expand and coupon states.
        helper.getView(R.id.detail_content_layout)
                .setVisibility(isCopped ? View.VISIBLE : View.GONE);
        helper.getView(R.id.image_haved_tra_voucher)
                .setVisibility(isShowCouponIcon ? View.VISIBLE : View.GONE);


        // The remove and detail-toggle taps go to the adapter's child-click listener; this adapter
        // does not act on them itself.
        helper.addOnClickListener(R.id.remove_pengdin_order);
        helper.addOnClickListener(R.id.open_detail_layout);

    }

    /**
     * Binds one finished pending order. Status "1" counts as success; any other value, null
     * included, counts as failure. Both the success and failure blocks get their text on every
     * bind, and only visibility decides which one shows. The total is price times quantity, so
     * "12.5" and "4" give 50 before formatting. Parsing throws on null or non-numeric fields, and
     * the time fields use substring(5) as in convertOrder.
     */
    private void convertHistory(BaseViewHolder helper, PendingHistoryItem item) {

        Context context = helper.itemView.getContext();

        PendingOrderInBean bean = item.getBean();

        // product name
        String txtProductName = bean.getProductName();
        // pending total
        String txtBuySize =
                NumberUtils.formatOptionalDecimals(
                Double.valueOf(bean.getProductPrice())
                * Double.parseDouble(bean.getQuantity())) + "元";
        // buy direction icon
        int drawableBuyType = bean.getFlag() == 2
                ? R.mipmap.icon_maizhang : R.mipmap.iocn_maidie;
        // Whether the order is successfully
        boolean isOrderSuccess = "1".equals(bean.getSuspendStatus());

        String txtOrderStatus = isOrderSuccess ? "下单成功" : "下单失败";

        String priceData = NumberUtils
                .formatOptionalDecimals(
                        Double.valueOf(bean.getOpenPrice()));
        String txtOpenPrice = priceData;

        String txtOpenTime = bean.getOpenTime().substring(5);

        String txtSuspendPrice = NumberUtils
                .formatOptionalDecimals(
                        Double.valueOf(bean.getSuspendPrice()));

        String txtCreateTime = bean.getCreateTime().substring(5);

        // The payment label is the voucher text when the coupon id is non-zero, otherwise the
        // account-balance text. The same string feeds both the success and the failure blocks.
        String txtBuyType = !TextUtils.isEmpty(bean.getCouponId())
                && !"0".equals(bean.getCouponId())
                ? "代金券"
                : "账户余额";

        String txtFloatPoint = NumberUtils
                .formatOptionalDecimals(
                Double.valueOf(bean.getFloatPoint()));

        String txtReason = bean.getReason();
        // This is always the opposite of isOrderSuccess, so exactly one of success_layout and
        // fail_layout is visible.
        boolean isError = !isOrderSuccess;
        boolean isCopped =
                expandedOrderIds.contains(item.getBean().getSuspendOrder());

        int detailArrowRes = expandedOrderIds.contains(item.getBean().getSuspendOrder())
                ? R.drawable.icon_fill_up_xgjj
                : R.drawable.icon_fill_down_xgjj;

        boolean isShowCouponIcon =
                !TextUtils.isEmpty(bean.getCouponId())
                        && !"0".equals(bean.getCouponId());

        // Successful orders get the darker status color and failed orders the greyer one.
        int txtOrderStatusColor = isOrderSuccess ? Color.parseColor("#353535")
                : Color.parseColor("#999999");

        helper.setText(R.id.txt_product_name, txtProductName);
        helper.setText(R.id.txt_buy_size, txtBuySize);
        helper.setText(R.id.order_status, txtOrderStatus);
        helper.setText(R.id.success_xdj, txtOpenPrice);
        helper.setText(R.id.success_xdsj, txtOpenTime);
        helper.setText(R.id.success_gdj, txtSuspendPrice);
        helper.setText(R.id.success_gmfs, txtBuyType);
        helper.setText(R.id.success_yxwc, txtFloatPoint);
        helper.setText(R.id.success_gdsj, txtCreateTime);
        helper.setText(R.id.fail_sbyy, txtReason);
        helper.setText(R.id.fail_gmfs, txtBuyType);
        helper.setText(R.id.fail_gdj, txtSuspendPrice);
        helper.setText(R.id.fail_yxwc, txtFloatPoint);
        helper.setText(R.id.fail_gdsj, txtCreateTime);

        helper.setTextColor(R.id.order_status, txtOrderStatusColor);

        helper.setImageResource(R.id.detail_arrow, detailArrowRes);
        helper.setImageResource(R.id.iv_buy_type, drawableBuyType);

        helper.getView(R.id.success_layout)
                .setVisibility(isOrderSuccess ? View.VISIBLE : View.GONE);
        helper.getView(R.id.fail_layout)
                .setVisibility(isError ? View.VISIBLE : View.GONE);
        helper.getView(R.id.image_haved_tra_voucher)
                .setVisibility(isShowCouponIcon ? View.VISIBLE : View.GONE);

        // Only the sub-rows of the visible block get their expand state updated. The hidden
        // block's sub-rows keep their old state, which cannot be seen while their parent is GONE.
        if (isOrderSuccess) {
            helper.getView(R.id.success_layout1)
                    .setVisibility(isCopped ? View.VISIBLE : View.GONE);
            helper.getView(R.id.success_layout2)
                    .setVisibility(isCopped ? View.VISIBLE : View.GONE);
        }

        if (isError) {
            helper.getView(R.id.fail_layout1)
                    .setVisibility(isCopped ? View.VISIBLE : View.GONE);
            helper.getView(R.id.fail_layout2)
                    .setVisibility(isCopped ? View.VISIBLE : View.GONE);
        }

        helper.addOnClickListener(R.id.open_detail_layout);
    }

    /**
     * A divider row carries no data, so its layout alone is enough.
     */
    private void convertDivider(BaseViewHolder helper, PendingDividerItem item) {

    }

    private void convertDate(BaseViewHolder helper, PendingDateItem item) {
        // Reading PendingDateItem's private date field directly is legal because the item class is
        // nested inside this adapter.
        helper.setText(R.id.time, item.date);
    }


    /**
     * A header row that wraps market data. setMarket must be called before the row is bound, since
     * convertHeader dereferences the market without a null check.
     */
    public static class PendingHeaderItem implements MultiItemEntity {
        private HomeMarketBean market;

        @Override
        public int getItemType() {
            return 1;
        }

        public void setMarket(HomeMarketBean market) {
            this.market = market;
        }

        public HomeMarketBean getMarket() {
            return market;
        }

    }

    /**
     * An open pending-order row; type 2 routes it to convertOrder.
     */
    public static class PendingOrderItem implements MultiItemEntity {

        private PendingOrderInBean bean;

        @Override
        public int getItemType() {
            return 2;
        }

        public void setBean(PendingOrderInBean bean) {
            this.bean = bean;
        }

        public PendingOrderInBean getBean() {
            return bean;
        }

    }

    /**
     * A history row for an order that has already succeeded or failed. It holds the same bean type
     * as PendingOrderItem but type 3 routes it to convertHistory.
     */
    public static class PendingHistoryItem implements MultiItemEntity {

        private PendingOrderInBean bean;

        @Override
        public int getItemType() {
            return 3;
        }

        public void setBean(PendingOrderInBean bean) {
            this.bean = bean;
        }

        public PendingOrderInBean getBean() {
            return bean;
        }

    }

    /**
     * A row with no state of its own, used only to produce type 4.
     */
    public static class PendingDividerItem implements MultiItemEntity {
        @Override
        public int getItemType() {
            return 4;
        }
    }

    /**
     * A date header row. It has no getter because the adapter reads the field directly.
     */
    public static class PendingDateItem implements MultiItemEntity {
        private String date;

        @Override
        public int getItemType() {
            return 5;
        }

        public void setDate(String date) {
            this.date = date;
        }



    }

    /**
     * Returns the live set, not a copy, so adding or removing an id changes which rows expand on
     * the next bind. Nothing here refreshes the list, so the change shows only after the adapter
     * is notified.
     */
    public Set<String> getExpandedOrderIds() {
        return expandedOrderIds;
    }


}
