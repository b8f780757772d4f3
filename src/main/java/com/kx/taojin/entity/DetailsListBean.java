/*
 * Holds one product's trading and delivery terms: current price and trend, order and position
 * limits, margin scale, fees, deferral fees, delivery details, and start, end and order-stop times
 * as longs. Every field is private and reached through a plain getter and setter pair with no
 * checks, so negative counts or an end before the start pass through unchanged. Numeric fields are
 * 0 and String fields null until a setter runs.
 */
package com.kx.taojin.entity;

public class DetailsListBean {

    private double deliveryProcessFee;//交割加工费
    private long createOrderEndTime;//停订时间
    /**
     * An int status rather than a boolean, so callers compare it against specific codes; 0 when
     * never set.
     */
    private int expired;//是否过期
    private int isUp;//涨跌状态
    /**
     * A double, so arithmetic on prices can show binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; round or format before display.
     */
    private double price;//当前交易价
    private String deliveryDetailPic;//交割单详情图片
    private String deliveryProductPic;//交割商品图片
    private double deliveryRetailPrice;//交割商品零售价
    private String deliveryProductName;//交割商品名称
    private int deliveryFlag;//交割标志
    /**
     * Nothing here checks deliveryNum against minDeliveryNum; e.g. deliveryNum 1 with
     * minDeliveryNum 5 is stored as is.
     */
    private int deliveryNum;//交割数量
    private String contract;//合约时间


    /**
     * endTime and startTime are raw longs; this class neither checks that startTime comes first
     * nor converts units.
     */
    private long endTime;
    private long startTime;
    private String productCode;
    /**
     * productId is an int while productCode is a String; the two are stored separately and nothing
     * links them.
     */
    private int productId;
    private String name;
    /**
     * orderMaxNum and positionMaxNum are independent limits; the class never compares an order
     * size or position against either.
     */
    private int orderMaxNum;//下单最大数量
    private int positionMaxNum;//持仓最大数量
    /**
     * Stored as an int, so a ratio with a fraction such as 12.5 cannot be held exactly and would
     * have to be rounded by whoever sets it.
     */
    private int scale;//保证金比例
    private int flag;//是否有货
    /**
     * A double, with the same rounding caveat as price.
     */
    private double fee;
    private double plRatio;
    private int minDeliveryNum;//最小交割数量
    private int closeOrderExpired;//持仓单是否过期标志
    /**
     * maxLateFee, lateFeeTotal and lateFee are independent doubles; nothing here caps lateFeeTotal
     * at maxLateFee, so any limit must be applied by the caller.
     */
    private double maxLateFee;//递延费上限
    private double lateFeeTotal;//累计递延费
    private double lateFee;//递延费
    private int overnightFlag;//过夜单标志
    /**
     * A plain int count; e.g. a value of 3 means three deferral-fee rounds, and nothing ties it to
     * lateFeeTotal.
     */
    private int lateDays;//递延费场次


    public double getDeliveryRetailPrice() {
        return deliveryRetailPrice;
    }

    public void setDeliveryRetailPrice(double deliveryRetailPrice) {
        this.deliveryRetailPrice = deliveryRetailPrice;
    }

    public int getLateDays() {
        return lateDays;
    }

    public void setLateDays(int lateDays) {
        this.lateDays = lateDays;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getPositionMaxNum() {
        return positionMaxNum;
    }

    public void setPositionMaxNum(int positionMaxNum) {
        this.positionMaxNum = positionMaxNum;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String getDeliveryProductName() {
        return deliveryProductName;
    }

    public void setDeliveryProductName(String deliveryProductName) {
        this.deliveryProductName = deliveryProductName;
    }

    public long getCreateOrderEndTime() {
        return createOrderEndTime;
    }

    /**
     * Stores the value as given; it is not compared with startTime or endTime.
     */
    public void setCreateOrderEndTime(long createOrderEndTime) {
        this.createOrderEndTime = createOrderEndTime;
    }

    public double getMaxLateFee() {
        return maxLateFee;
    }

    public void setMaxLateFee(double maxLateFee) {
        this.maxLateFee = maxLateFee;
    }

    public double getDeliveryProcessFee() {
        return deliveryProcessFee;
    }

    public void setDeliveryProcessFee(double deliveryProcessFee) {
        this.deliveryProcessFee = deliveryProcessFee;
    }

    public int getOvernightFlag() {
        return overnightFlag;
    }

    public void setOvernightFlag(int overnightFlag) {
        this.overnightFlag = overnightFlag;
    }

    public double getLateFeeTotal() {
        return lateFeeTotal;
    }

    public void setLateFeeTotal(double lateFeeTotal) {
        this.lateFeeTotal = lateFeeTotal;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }

    public int getIsUp() {
        return isUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDeliveryProductPic() {
        return deliveryProductPic;
    }

    public void setDeliveryProductPic(String deliveryProductPic) {
        this.deliveryProductPic = deliveryProductPic;
    }

    public double getPlRatio() {
        return plRatio;
    }

    public void setPlRatio(double plRatio) {
        this.plRatio = plRatio;
    }

    public int getOrderMaxNum() {
        return orderMaxNum;
    }

    public void setOrderMaxNum(int orderMaxNum) {
        this.orderMaxNum = orderMaxNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getDeliveryFlag() {
        return deliveryFlag;
    }

    public void setDeliveryFlag(int deliveryFlag) {
        this.deliveryFlag = deliveryFlag;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public int getMinDeliveryNum() {
        return minDeliveryNum;
    }

    public void setMinDeliveryNum(int minDeliveryNum) {
        this.minDeliveryNum = minDeliveryNum;
    }

    public int getCloseOrderExpired() {
        return closeOrderExpired;
    }

    public void setCloseOrderExpired(int closeOrderExpired) {
        this.closeOrderExpired = closeOrderExpired;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getDeliveryNum() {
        return deliveryNum;
    }

    public void setDeliveryNum(int deliveryNum) {
        this.deliveryNum = deliveryNum;
    }

    public String getDeliveryDetailPic() {
        return deliveryDetailPic;
    }

    public void setDeliveryDetailPic(String deliveryDetailPic) {
        this.deliveryDetailPic = deliveryDetailPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLateFee() {
        return lateFee;
    }

    public void setLateFee(double lateFee) {
        this.lateFee = lateFee;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
