/*
 * Static holder shared across screens for the latest and previous market snapshots, close times,
 * price tables and many flags. Its helpers search a snapshot by contract code. Every lookup goes
 * through find, a linear scan that returns the first bean whose contract equals the code. The
 * getters turn a missing bean or field into "" or into the input, so only findMarketBean returns
 * null for a miss. The lists are assigned and filled by other classes.
 */
package com.kx.taojin.data;

import com.kx.taojin.entity.CloseTimeBean;
import com.kx.taojin.entity.ETListResultEntity;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.enumeration.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情与交易页面共享的状态：SocketService 推送的最新行情（marketList，上一次的行情保存在
 * homeMarketList）、休市时间，以及推送、弹窗和页面之间传递的标记。
 */
public class MarketState {

    /** 充值状态，保存在 "is_recharge" */
    public static final String alreadyRecharged = "1";
    public static final String notRecharged = "0";

    /** 最新行情 */
    public static List<HomeMarketBean> marketList = new ArrayList<>();
    /** 上一次推送的行情 */
    public static List<HomeMarketBean> homeMarketList = new ArrayList<>();
    public static List<CloseTimeBean> closeTimeList;
    public static ETListResultEntity etListResult;
    /** 报价表：每行为 [品种, …, 最新价, 昨收, 今开, …] */
    public static ProductPrice firstProductPrice;
    public static ProductPrice secondProductPrice;

    public static boolean isHomeVisible;
    public static boolean isOffline;
    public static boolean isMarketOpen;
    public static boolean isChartLoaded;
    public static boolean isLoginRequired;
    public static boolean isPolling;
    public static boolean isSoundEnabled;
    public static boolean pendingNoticeDialog;
    public static boolean resetToFirstTab;
    public static boolean orderPending;
    public static String selectedClosePrice;

    /** 推送的盈利退订，等待首页弹窗 */
    public static boolean hasPendingProfitDialog;
    public static String profitDialogImage = "";
    public static String profitDialogUrl = "";
    public static String profitDialogMoney = "";

    /** 推送的亏损退订，等待首页弹窗 */
    public static boolean hasPendingLossDialog;
    public static String lossDialogImage = "";
    public static String lossDialogUrl = "";
    public static String lossDialogMoney = "";

    public static class ProductPrice {
        private List<List<String>> prices;

        public List<List<String>> getPrices() {
            return prices;
        }
    }

    /** 最新行情中的品种，没有时为 null */
    public static HomeMarketBean findMarketBean(String contract) {
        return find(marketList, contract);
    }

    /** 最新行情的交易标记（"1"：交易中 "0"：休市），没有时为 "" */
    public static String getMarketFlag(String contract) {
        return flagOf(find(marketList, contract));
    }

    /** 上一次行情的交易标记，没有时为 "" */
    public static String getHomeMarketFlag(String contract) {
        return flagOf(find(homeMarketList, contract));
    }

    /** 最新行情的昨收价，没有时为 "" */
    public static String getMarketClose(String contract) {
        HomeMarketBean bean = find(marketList, contract);
        // close is null-checked because it is a reference type; the resulting text is whatever
        // String.valueOf produces for it.
        return bean == null || bean.close == null ? "" : String.valueOf(bean.close);
    }

    /** 品种代码在行情中的名称；不是行情中的代码时原样返回 */
    public static String getProductDisplayName(String name) {
        HomeMarketBean bean = find(marketList, name);
        // A null input returns null, since find returns null for a null code.
        return bean == null || bean.name == null ? name : bean.name;
    }

    /** 每点为 1 的品种，价格按整数显示 */
    public static boolean isCommodityCategory(String contract) {
        try {
            // Any RuntimeException from Product.getTime becomes false instead of reaching the
            // caller.
            return Product.getTime(contract) == 1;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** 贵金属（铂、白银），代金券面额与其他品种不同 */
    public static boolean isSpecialCategory(String contract) {
        // Compares against the enum constant names exactly and case-sensitively. A null input
        // gives false.
        return Product.PTXA.name().equals(contract) || Product.XAGUSD.name().equals(contract);
    }

    private static HomeMarketBean find(List<HomeMarketBean> list, String contract) {
        // A null list or null code returns null instead of throwing.
        if (list == null || contract == null) {
            return null;
        }
        for (HomeMarketBean bean : list) {
            // Null entries and beans with a null contract never match, and when a code appears
            // twice the first bean wins.
            if (bean != null && contract.equals(bean.contract)) {
                return bean;
            }
        }
        return null;
    }

    private static String flagOf(HomeMarketBean bean) {
        // A bean with a null flag is reported the same as a missing bean.
        return bean == null || bean.flag == null ? "" : bean.flag;
    }
}
