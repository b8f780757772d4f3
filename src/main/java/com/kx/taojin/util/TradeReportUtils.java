/*
 * Maps a product code and one of four order-page buttons (rise, fall, hold, reserve) to an event
 * code and two Chinese description strings, then hands them to ReportUtils.reportEventBasic with
 * page "buy" and type "click". All four methods share one shape. Each returns at once on a null or
 * empty code, takes the start time, picks the strings in a switch, and reports. reportEventBasic
 * has an empty body, so these calls send nothing.
 */
package com.kx.taojin.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * 交易策略按钮上报工具
 */
public class TradeReportUtils {

    /**
     * 点击下单界面看涨按钮上报
     *
     * @param productCode 商品代码
     * @param remark      备注
     */
    public static void reportBuyRise(Context context, String productCode, String remark) {
        // These start empty, so an unrecognized product code still reaches the report call, with
        // blank event fields.
        String eventCode = "";
        String reportingOpportunity = "";
        String responseEvent = "";
        // Checked before the time is read, so a missing code produces no report at all.
        if (TextUtils.isEmpty(productCode)) {
            return;
        }
        // Taken as the click time; no end time is passed on.
        String startTime = ReportUtils.currentDateTime();
        // Five codes are recognized; matching is exact and case-sensitive, so "xagusd" falls
        // through to default.
        switch (productCode) {
            case "XAGUSD":
                eventCode = "buy_click_Ag_rise";
                reportingOpportunity = "点击订购页面银商品看涨按钮时";
                responseEvent = "点击订购页面银商品看涨按钮";
                break;
            case "PTXA":
                eventCode = "buy_click_pt_rise";
                reportingOpportunity = "点击订购页面铂金商品看涨按钮时";
                responseEvent = "点击订购页面铂金商品看涨按钮";
                break;
            case "CAD": // 铜
                eventCode = "buy_click_Cu_rise";
                reportingOpportunity = "点击订购页面铜商品看涨按钮时";
                responseEvent = "点击订购页面铜商品看涨按钮";
                break;
            case "NID": //镍
                eventCode = "buy_click_Ni_rise";
                reportingOpportunity = "点击订购页面镍商品看涨按钮时";
                responseEvent = "点击订购页面镍商品看涨按钮";
                break;
            case "ZSD": // 锌
                eventCode = "buy_click_Zn_rise";
                reportingOpportunity = "点击订购页面锌商品看涨按钮时";
                responseEvent = "点击订购页面锌商品看涨按钮";
                break;
            // Unknown codes keep the empty strings set above.
            default:
                break;
        }

        // pageId "buy" and reportingType "click" are fixed for all four button reports; the remark
        // is passed through unchanged.
        ReportUtils.reportEventBasic(context, "buy", "click", eventCode,
                reportingOpportunity, responseEvent, remark, startTime);
    }

    /**
     * 点击下单界面看跌按钮上报
     *
     * @param productCode 商品代码
     * @param remark      备注
     */
    public static void reportBuyFall(Context context, String productCode, String remark) {
        String eventCode = "";
        String reportingOpportunity = "";
        String responseEvent = "";

        // As in reportBuyRise, a null or empty code returns before any time is taken or any report
        // is made.
        if (TextUtils.isEmpty(productCode)) {
            return;
        }
        String startTime = ReportUtils.currentDateTime();
        // Same five codes as reportBuyRise; only the _fall suffix in the event code and the 看跌
        // wording differ.
        switch (productCode) {
            case "XAGUSD":
                eventCode = "buy_click_Ag_fall";
                reportingOpportunity = "点击订购页面银商品看跌按钮时";
                responseEvent = "点击订购页面银商品看跌按钮";
                break;
            case "PTXA": // 铂金
                eventCode = "buy_click_pt_fall";
                reportingOpportunity = "点击订购页面铂金商品看跌按钮时";
                responseEvent = "点击订购页面铂金商品看跌按钮";
                break;
            case "CAD": // 铜
                eventCode = "buy_click_Cu_fall";
                reportingOpportunity = "点击订购页面铜商品看跌按钮时";
                responseEvent = "点击订购页面铜商品看跌按钮";
                break;
            case "NID": //镍
                eventCode = "buy_click_Ni_fall";
                reportingOpportunity = "点击订购页面镍商品看跌按钮时";
                responseEvent = "点击订购页面镍商品看跌按钮";
                break;
            case "ZSD": // 锌
                eventCode = "buy_click_Zn_fall";
                reportingOpportunity = "点击订购页面锌商品看跌按钮时";
                responseEvent = "点击订购页面锌商品看跌按钮";
                break;
            // Unrecognized codes still report, with blank event code and descriptions.
            default:
                break;
        }

        // Shares its page and type values with the rise report, so the event code is the only
        // field that tells the buttons apart.
        ReportUtils.reportEventBasic(context, "buy", "click", eventCode,
                reportingOpportunity, responseEvent, remark, startTime);
    }

    /**
     * 点击下单界面持有按钮上报
     *
     * @param productCode 商品代码
     * @param remark      备注
     */
    public static void reportBuyHold(Context context, String productCode, String remark) {
        String eventCode = "";
        String reportingOpportunity = "";
        String responseEvent = "";

        if (TextUtils.isEmpty(productCode)) {
            return;
        }
        String startTime = ReportUtils.currentDateTime();
        // Same five codes again; the event codes end in _hold and the texts name the 持有 button.
        switch (productCode) {
            case "XAGUSD":
                eventCode = "buy_click_Ag_hold";
                reportingOpportunity = "点击订购页面银商品持有按钮时";
                responseEvent = "点击订购页面银商品持有按钮";
                break;
            case "PTXA":
                eventCode = "buy_click_pt_hold";
                reportingOpportunity = "点击订购页面铂金商品持有按钮时";
                responseEvent = "点击订购页面铂金商品持有按钮";
                break;
            case "CAD": // 铜
                eventCode = "buy_click_Cu_hold";
                reportingOpportunity = "点击订购页面铜商品持有按钮时";
                responseEvent = "点击订购页面铜商品持有按钮";
                break;
            case "NID": //镍
                eventCode = "buy_click_Ni_hold";
                reportingOpportunity = "点击订购页面镍商品持有按钮时";
                responseEvent = "点击订购页面镍商品持有按钮";
                break;
            case "ZSD": // 锌
                eventCode = "buy_click_Zn_hold";
                reportingOpportunity = "点击订购页面锌商品持有按钮时";
                responseEvent = "点击订购页面锌商品持有按钮";
                break;
            // Unknown codes fall through here and report with empty fields.
            default:
                break;
        }

        ReportUtils.reportEventBasic(context, "buy", "click", eventCode,
                reportingOpportunity, responseEvent, remark, startTime);
    }

    /**
     * 点击下单界面挂单按钮上报
     *
     * @param productCode 商品代码
     * @param remark      备注
     */
    public static void reportBuyReserve(Context context, String productCode, String remark) {
        String eventCode = "";
        String reportingOpportunity = "";
        String responseEvent = "";

        if (TextUtils.isEmpty(productCode)) {
            return;
        }
        String startTime = ReportUtils.currentDateTime();
        // Same five codes; event codes end in _reserve and the texts name the 挂单 button.
        switch (productCode) {
            case "XAGUSD":
                eventCode = "buy_click_Ag_reserve";
                reportingOpportunity = "点击订购页面银商品挂单按钮时";
                responseEvent = "点击订购页面银商品挂单按钮";
                break;
            case "PTXA":
                eventCode = "buy_click_pt_reserve";
                reportingOpportunity = "点击订购页面铂金商品挂单按钮时";
                responseEvent = "点击订购页面铂金商品挂单按钮";
                break;
            case "CAD": // 铜
                eventCode = "buy_click_Cu_reserve";
                reportingOpportunity = "点击订购页面铜商品挂单按钮时";
                responseEvent = "点击订购页面铜商品挂单按钮";
                break;
            case "NID": //镍
                eventCode = "buy_click_Ni_reserve";
                reportingOpportunity = "点击订购页面镍商品挂单按钮时";
                responseEvent = "点击订购页面镍商品挂单按钮";
                break;
            case "ZSD": // 锌
                eventCode = "buy_click_Zn_reserve";
                reportingOpportunity = "点击订购页面锌商品挂单按钮时";
                responseEvent = "点击订购页面锌商品挂单按钮";
                break;
            // As in the other three methods, an unknown code leaves every event field empty.
            default:
                break;
        }

        // Goes through the same reportEventBasic as the other three methods, so adding a product
        // means adding its case to all four switches.
        ReportUtils.reportEventBasic(context, "buy", "click", eventCode,
                reportingOpportunity, responseEvent, remark, startTime);
    }


}
