/*
 * Holds the details of one tradable product and its SKU, plus three helpers that depend on
 * contract. convertLitmit scales an int limit: PTXA stays as given, any other contract is divided
 * by 100, and an empty contract gives 0. getPlRatio returns plRatio after passing it through
 * BigDecimal. getTime maps contract onto the Product enum to choose a point multiplier. Set
 * contract before calling convertLitmit or getTime, because both read it on every call.
 */
package com.kx.taojin.entity;

import android.text.TextUtils;

import com.kx.taojin.enumeration.Product;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductDetailBean implements Serializable {
    public double price;
    public double fee;
    public String contract;
    public double slPrice;
    public double tpPrice;
    public double plRatio;
    /**
     * Fields from price_flag onward describe the SKU and goods side. No method here reads them.
     */
    public boolean isVip;
    public String productId;
    public double damages;
    public int points;

    public int price_flag;
    public double maxLateFee;
    public double work;
    public double wear;
    public long buy_sku_id;
    public String spec_rate;
    public long merchant_id;
    public String shop_name;
    public String material;
    public long cat_id;
    public int show_status;
    public String sku;
    public long sku_sales;
    public String supplier_sku;
    public String weight;
    public long stock_inventory_sku;
    public long stock_inventory;
    public int trade_flag;
    public double sku_price;
    public String sku_name;
    public String default_img;
    public String cat_name;
    public String transfer_rate;
    public String item_name;
    public int allow_trade_flag;
    public int is_order;
    public double offer_price;
    public double base_price;
    public String goods_name;
    public int settle_type;
    public long goods_id;
    public int hold_dead_line;
    public long item_id;
    public double market_price;


    /**
     * 在这里转换格式，PTXA 原样返回，其余除以 100
     *
     * @param value
     */
    public double convertLitmit(int value) {
        // Worked examples: value 250 gives 2.5 for contract "CAD", 250.0 for "PTXA", and 0 when
        // contract is null or empty.
        double marginPoint = 0;
        if (TextUtils.isEmpty(this.contract)) {
            marginPoint = 0;
        } else {
            switch (contract) {
                case "PTXA":
                    marginPoint = value;
                    break;
                default:
                    // Dividing by 100.0 forces floating-point division, whereas value / 100 would
                    // truncate 250 to 2.
                    marginPoint = value / 100.0;
                    break;

            }
        }
        return marginPoint;
    }

    public double getPlRatio() {
        // The BigDecimal(double) constructor throws NumberFormatException when plRatio is NaN or
        // infinite.
        BigDecimal bigDecimal = new BigDecimal(plRatio);
        double value = bigDecimal.doubleValue();
        return value;
    }

    public double getTime() {// 点数换算倍率
        Product product = null;
        try {
            // valueOf throws IllegalArgumentException for a name that is not a constant and
            // NullPointerException for null. Both are caught here and leave product null.
            product = Product.valueOf(contract);
        } catch (IllegalArgumentException | NullPointerException e) {
            product = null;
        }
        double multyDouble = 0.0;
        // The == comparison works with a null product without throwing. Examples: "CAD", "ZSD",
        // "NID" and "XAGUSD" give 1.0, "PTXA" gives 0.01, and an unknown or null contract falls
        // through to 0.1.
        if (Product.CAD == product || Product.ZSD == product || Product.NID == product || Product.XAGUSD == product) {
            multyDouble = 1.0;
        } else if (Product.PTXA == product) {
            multyDouble = 0.01;
        } else {
            multyDouble = 0.1;
        }
        return multyDouble;
    }
}
