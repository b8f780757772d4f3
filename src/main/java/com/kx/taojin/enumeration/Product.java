/*
 * Lists the tradable product codes, maps code strings to them, and gives a per-product step value
 * through getTime.
 */
package com.kx.taojin.enumeration;

public enum Product {
    XAGUSD,
    PTXA,
    CAD,
    ZSD,
    NID,
    ZC,
    ZS,
    ZW;
    /**
     * The five explicit cases return what valueOf would return anyway. Other strings fall to
     * valueOf, which throws IllegalArgumentException for unknown names; a null string throws
     * NullPointerException at the switch.
     */
    public static Product wrapValueOf(String val) {
        Product product;
        switch (val) {
            case "XAGUSD":
                product = XAGUSD;
                break;
            case "PTXA":
                product = PTXA;
                break;
            case "ZSD":
                product = ZSD;
                break;
            case "NID":
                product = NID;
                break;
            case "CAD":
                product = CAD;
                break;
            default:
                product = Product.valueOf(val);
        }
        return product;
    }
    /**
     * Parses with valueOf, so unknown codes throw. XAGUSD, CAD, ZSD and NID give 1, PTXA gives
     * 0.01, and ZC, ZS and ZW give 0.1.
     */
    public static double getTime(String product){
        double time;
        Product product1 = Product.valueOf(product);
        switch (product1){
            case XAGUSD:
            case CAD:
            case ZSD:
            case NID:
                time = 1;
                break;
            case PTXA:
                time = 0.01;
                break;
            default:
                time = 0.1;
        }
        return time;
    }

}
