/*
 * Groups an address record and a delivery record under one outer object that only stores and
 * returns references to them. Both nested classes are static, so each can be built without an
 * outer instance. Many delivery fields are typed Object, so a reader must check the runtime type
 * before using one as a number or as text. The money and coupon fields use primitive double and
 * int instead, and read as zero until set.
 */
package com.kx.taojin.entity;

public class TakeDeliveryGoodsBean {

    /**
     * Both references stay null until their setters run; no getter creates a default instance, so
     * a caller must null-check before reading nested fields.
     */
    private LsAddresBean lsAddres;
    private TakeDeliveryBean takeDelivery;

    /**
     * Returns the stored reference itself, so changes made through it are seen by everyone holding
     * this object.
     */
    public LsAddresBean getLsAddres() {
        return lsAddres;
    }

    /**
     * Stores the given reference without copying; passing null clears the address.
     */
    public void setLsAddres(LsAddresBean lsAddres) {
        this.lsAddres = lsAddres;
    }

    public TakeDeliveryBean getTakeDelivery() {
        return takeDelivery;
    }

    public void setTakeDelivery(TakeDeliveryBean takeDelivery) {
        this.takeDelivery = takeDelivery;
    }

    /**
     * Address record whose int ids default to 0, with text contact fields and several Object
     * fields whose type is not fixed here. The token field sits beside the address data and is
     * stored and returned unchanged.
     */
    public static class LsAddresBean {

        private int id;
        /**
         * memberId is Object while userId and addressId are ints, so the ids are held in different
         * forms and need different handling when compared.
         */
        private Object memberId;
        private int userId;
        private int addressId;
        private String receivingMobile;
        private String receivingAddress;
        /**
         * The minimum and maximum delivery numbers are Object, so they cannot be compared here
         * without a cast, and nothing checks that the minimum is not above the maximum.
         */
        private Object minDeliveryNumber;
        private Object maxDeliveryNumber;
        private String receivingName;
        private String postCode;
        private String region;
        /**
         * isDefault is a String, not a boolean, so any default check has to be made on its text
         * value.
         */
        private String isDefault;
        /**
         * createTime is Object, so its form depends entirely on what was passed to setCreateTime.
         */
        private Object createTime;
        private String token;

        /**
         * Returns the token exactly as stored, or null if setToken was never called.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getMemberId() {
            return memberId;
        }

        public void setMemberId(Object memberId) {
            this.memberId = memberId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getAddressId() {
            return addressId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public String getReceivingMobile() {
            return receivingMobile;
        }

        public void setReceivingMobile(String receivingMobile) {
            this.receivingMobile = receivingMobile;
        }

        public String getReceivingAddress() {
            return receivingAddress;
        }

        public void setReceivingAddress(String receivingAddress) {
            this.receivingAddress = receivingAddress;
        }

        public Object getMinDeliveryNumber() {
            return minDeliveryNumber;
        }

        public void setMinDeliveryNumber(Object minDeliveryNumber) {
            this.minDeliveryNumber = minDeliveryNumber;
        }

        public Object getMaxDeliveryNumber() {
            return maxDeliveryNumber;
        }

        public void setMaxDeliveryNumber(Object maxDeliveryNumber) {
            this.maxDeliveryNumber = maxDeliveryNumber;
        }

        public String getReceivingName() {
            return receivingName;
        }

        public void setReceivingName(String receivingName) {
            this.receivingName = receivingName;
        }

        public String getPostCode() {
            return postCode;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Delivery record mixing Object fields, which stay null until set, with double and int amount
     * fields, which start at 0.0 and 0.
     */
    public static class TakeDeliveryBean {

        /**
         * orderNum is Object here but a String in SynchronizedBean, so copying it across needs a
         * type check and a cast or a conversion to text.
         */
        private Object orderNum;
        private Object orderType;
        private Object productName;
        private Object productCode;
        private Object productId;
        private Object productPic;
        private Object productDetailPic;
        private Object contract;
        /**
         * The price, ratio, point and limit fields are all Object; none is limited to a range, and
         * no top value is checked against its bottom value.
         */
        private Object createPrice;
        private Object createQuoteSeq;
        private Object number;
        private Object direction;
        private Object fee;
        private Object limitType;
        private Object topRatio;
        private Object bottomRatio;
        private Object topPoint;
        private Object bottomPoint;
        private Object topPrice;
        private Object bottomPrice;
        private Object overnightFlag;
        private Object overnightSwitch;
        /**
         * lateFee, lateFeeFrozen and lateFeeActual are three separate doubles; none is computed
         * from the others, so each must be set on its own.
         */
        private double lateFee;
        private double lateFeeFrozen;
        /**
         * lateFeeRatioFrozen is Object while the frozen fee next to it is a double, so the ratio
         * and the amount cannot be combined without a cast.
         */
        private Object lateFeeRatioFrozen;
        private Object closePrice;
        private Object closeTime;
        /**
         * plAmount is a primitive double, so an unset value reads as 0.0, the same as an actual
         * result of zero.
         */
        private double plAmount;
        private Object actualClosePrice;
        private Object deliveryNumber;
        /**
         * couponId is a String, unlike most identifiers in this class, which are Object.
         */
        private String couponId;
        private double deliveryRetailPrice;
        private double deliveryProcessFee;
        private double productAmount;
        private int couponFaceValue;
        private double allPay;
        private double amount;
        private Object createTime;
        /**
         * lateFeeActual defaults to 0.0 until set, even when lateFee holds a non-zero value.
         */
        private double lateFeeActual;

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public double getDeliveryRetailPrice() {
            return deliveryRetailPrice;
        }

        public void setDeliveryRetailPrice(double deliveryRetailPrice) {
            this.deliveryRetailPrice = deliveryRetailPrice;
        }

        /**
         * Returns only the stored lateFeeActual; it does not consult lateFee or lateFeeFrozen.
         */
        public double getLateFeeActual() {
            return lateFeeActual;
        }

        public void setLateFeeActual(double lateFeeActual) {
            this.lateFeeActual = lateFeeActual;
        }

        /**
         * Returns the raw Object; a caller that needs a string must test its type first, since a
         * cast to the wrong type throws ClassCastException.
         */
        public Object getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(Object orderNum) {
            this.orderNum = orderNum;
        }

        public Object getOrderType() {
            return orderType;
        }

        public void setOrderType(Object orderType) {
            this.orderType = orderType;
        }

        public Object getProductName() {
            return productName;
        }

        public void setProductName(Object productName) {
            this.productName = productName;
        }

        public Object getProductCode() {
            return productCode;
        }

        public void setProductCode(Object productCode) {
            this.productCode = productCode;
        }

        public Object getProductId() {
            return productId;
        }

        public void setProductId(Object productId) {
            this.productId = productId;
        }

        public Object getProductPic() {
            return productPic;
        }

        public void setProductPic(Object productPic) {
            this.productPic = productPic;
        }

        public Object getProductDetailPic() {
            return productDetailPic;
        }

        public void setProductDetailPic(Object productDetailPic) {
            this.productDetailPic = productDetailPic;
        }

        public Object getContract() {
            return contract;
        }

        public void setContract(Object contract) {
            this.contract = contract;
        }

        /**
         * Returns whatever was stored; if that is a Double holding 12.5, then (Double)
         * getCreatePrice() yields 12.5, while (String) getCreatePrice() throws ClassCastException.
         */
        public Object getCreatePrice() {
            return createPrice;
        }

        public void setCreatePrice(Object createPrice) {
            this.createPrice = createPrice;
        }

        public Object getCreateQuoteSeq() {
            return createQuoteSeq;
        }

        public void setCreateQuoteSeq(Object createQuoteSeq) {
            this.createQuoteSeq = createQuoteSeq;
        }

        public Object getNumber() {
            return number;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public Object getDirection() {
            return direction;
        }

        public void setDirection(Object direction) {
            this.direction = direction;
        }

        public Object getFee() {
            return fee;
        }

        public void setFee(Object fee) {
            this.fee = fee;
        }

        public Object getLimitType() {
            return limitType;
        }

        public void setLimitType(Object limitType) {
            this.limitType = limitType;
        }

        public Object getTopRatio() {
            return topRatio;
        }

        public void setTopRatio(Object topRatio) {
            this.topRatio = topRatio;
        }

        public Object getBottomRatio() {
            return bottomRatio;
        }

        public void setBottomRatio(Object bottomRatio) {
            this.bottomRatio = bottomRatio;
        }

        public Object getTopPoint() {
            return topPoint;
        }

        public void setTopPoint(Object topPoint) {
            this.topPoint = topPoint;
        }

        public Object getBottomPoint() {
            return bottomPoint;
        }

        public void setBottomPoint(Object bottomPoint) {
            this.bottomPoint = bottomPoint;
        }

        public Object getTopPrice() {
            return topPrice;
        }

        public void setTopPrice(Object topPrice) {
            this.topPrice = topPrice;
        }

        public Object getBottomPrice() {
            return bottomPrice;
        }

        public void setBottomPrice(Object bottomPrice) {
            this.bottomPrice = bottomPrice;
        }

        public Object getOvernightFlag() {
            return overnightFlag;
        }

        public void setOvernightFlag(Object overnightFlag) {
            this.overnightFlag = overnightFlag;
        }

        public Object getOvernightSwitch() {
            return overnightSwitch;
        }

        public void setOvernightSwitch(Object overnightSwitch) {
            this.overnightSwitch = overnightSwitch;
        }

        /**
         * Returns the stored lateFee; it is not recomputed from any ratio field.
         */
        public double getLateFee() {
            return lateFee;
        }

        public void setLateFee(double lateFee) {
            this.lateFee = lateFee;
        }

        public double getLateFeeFrozen() {
            return lateFeeFrozen;
        }

        public void setLateFeeFrozen(double lateFeeFrozen) {
            this.lateFeeFrozen = lateFeeFrozen;
        }

        public Object getLateFeeRatioFrozen() {
            return lateFeeRatioFrozen;
        }

        public void setLateFeeRatioFrozen(Object lateFeeRatioFrozen) {
            this.lateFeeRatioFrozen = lateFeeRatioFrozen;
        }

        public Object getClosePrice() {
            return closePrice;
        }

        public void setClosePrice(Object closePrice) {
            this.closePrice = closePrice;
        }

        public Object getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(Object closeTime) {
            this.closeTime = closeTime;
        }

        public double getPlAmount() {
            return plAmount;
        }

        public void setPlAmount(double plAmount) {
            this.plAmount = plAmount;
        }

        public Object getActualClosePrice() {
            return actualClosePrice;
        }

        public void setActualClosePrice(Object actualClosePrice) {
            this.actualClosePrice = actualClosePrice;
        }

        /**
         * deliveryNumber is Object here but an int in SynchronizedBean, so moving it there needs a
         * cast and an unboxing. A null value would throw NullPointerException when unboxed.
         */
        public Object getDeliveryNumber() {
            return deliveryNumber;
        }

        public void setDeliveryNumber(Object deliveryNumber) {
            this.deliveryNumber = deliveryNumber;
        }

        public double getDeliveryProcessFee() {
            return deliveryProcessFee;
        }

        public void setDeliveryProcessFee(double deliveryProcessFee) {
            this.deliveryProcessFee = deliveryProcessFee;
        }

        public double getProductAmount() {
            return productAmount;
        }

        public void setProductAmount(double productAmount) {
            this.productAmount = productAmount;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        /**
         * The face value is an int, matching SynchronizedBean, so it can be copied across
         * directly.
         */
        public int getCouponFaceValue() {
            return couponFaceValue;
        }

        public void setCouponFaceValue(int couponFaceValue) {
            this.couponFaceValue = couponFaceValue;
        }

        /**
         * Returns the stored total; it is never recomputed from productAmount, deliveryProcessFee
         * or couponFaceValue.
         */
        public double getAllPay() {
            return allPay;
        }

        public void setAllPay(double allPay) {
            this.allPay = allPay;
        }

        /**
         * Returns the raw Object; the caller must check its type before treating it as a time
         * value.
         */
        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }
    }
}
