/*
 * Holds a flow id and a payInfo string. In the sample payInfo holds JSON text, which this class
 * does not parse.
 */
package com.kx.taojin.entity;

public class PayAdvanceBean {


    /**
     * flowId : 20
     * payInfo : {"id":1}
     */

    private int flowId;
    /**
     * Kept as raw text, so its inner fields such as id must be parsed before use.
     */
    private String payInfo;

    public int getFlowId() {
        return flowId;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
