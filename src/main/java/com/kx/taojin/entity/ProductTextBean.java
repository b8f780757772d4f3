/*
 * Holds one string value for each of five product codes: XAGUSD, PTXA, ZSD, NID and CAD. These are
 * the same codes that ProductDetailBean.getTime checks through the Product enum. The accessors are
 * plain getters and setters named after the fields.
 */
package com.kx.taojin.entity;

public class ProductTextBean {


    /**
     * XAGUSD : 16
     * PTXA : 110
     * ZSD : 17
     * NID : 18
     * CAD : 15
     */

    private String XAGUSD;
    /**
     * The upper-case field names match the keys in the sample above, so renaming a field would
     * break that match.
     */
    private String PTXA;
    private String ZSD;
    private String NID;
    private String CAD;

    /**
     * Under the JavaBeans naming rule, a name whose first two letters are upper case keeps its
     * case, so this pair forms the property "XAGUSD" rather than "xAGUSD".
     */
    public String getXAGUSD() {
        return XAGUSD;
    }

    public void setXAGUSD(String XAGUSD) {
        this.XAGUSD = XAGUSD;
    }

    public String getPTXA() {
        return PTXA;
    }

    public void setPTXA(String PTXA) {
        this.PTXA = PTXA;
    }

    public String getZSD() {
        return ZSD;
    }

    public void setZSD(String ZSD) {
        this.ZSD = ZSD;
    }

    public String getNID() {
        return NID;
    }

    public void setNID(String NID) {
        this.NID = NID;
    }

    public String getCAD() {
        return CAD;
    }

    public void setCAD(String CAD) {
        this.CAD = CAD;
    }
}
