/*
 * Holds one row of a market-forecast list. Each row has a title, the previous, forecast and
 * published values, the up and empty percentages, the participant count, the user's guess and
 * whether it was right, a countdown split into hours, minutes and seconds, and a flag that blocks
 * further bets. The int type picks one of three layouts declared as constants: a date section
 * header, a bet not yet settled, or a settled bet. Every value is kept as a string exactly as set,
 * and nothing here parses or checks it.
 */
package com.kx.taojin.entity;

import java.io.Serializable;

public class MarketForecastBean implements Serializable{// 标题：。。。。。。。。。。。。。。。。。（title）  前值：-.-(preceding value ) 预测值：－.－（forecast value） 公布值：－.－（public value）  本轮参与投注人数：200（count of people participate）我的预测：涨（my guess） 7或6（我预测对了吗）:true/false 预测结果占比：（percentageGuess）
    private String title;
    private String precedingValuel;
    private String forecastValue;
    private String publicValue;
    private String percentageGuessUp;
    //本轮暂未开奖空的百分之
    private String percentageGuessEmpty;
    private String countOfPeopleParticipate;
    private String myGuess;
    /**
     * Boxed Boolean, so it can be null as well as true or false, and callers that unbox it must
     * check for null first.
     */
    private Boolean myGuessResult;
    /**
     * Defaults to 0, which equals MARKET_FORECAST_BEAN_TYPE_SECTION, so a bean whose type is never
     * set is treated as a section row.
     */
    private int type;
    public static final int MARKET_FORECAST_BEAN_TYPE_SECTION =0;//作为日期的分组布局样式
    public static final int MARKET_FORECAST_BEAN_TYPE_UNPUBLIC =1;//已经投注，但是还没有开奖的布局样式
    public static final int MARKET_FORECAST_BEAN_TYPE_PUBLIC =2;//已经投注，并且已经开奖的布局样式

    /**
     * The countdown accessors read the three fields declared further down. Java allows a field to
     * be used before its declaration inside a class body.
     */
    public String getUnPublicRestHours() {
        return unPublicRestHours;
    }

    public void setUnPublicRestHours(String unPublicRestHours) {
        this.unPublicRestHours = unPublicRestHours;
    }

    public String getUnPublicRestMinutes() {
        return unPublicRestMinutes;
    }

    public void setUnPublicRestMinutes(String unPublicRestMinutes) {
        this.unPublicRestMinutes = unPublicRestMinutes;
    }

    public String getUnPublicRestSeconds() {
        return unPublicRestSeconds;
    }

    public void setUnPublicRestSeconds(String unPublicRestSeconds) {
        this.unPublicRestSeconds = unPublicRestSeconds;
    }

    /**
     * The three parts are set one at a time, and nothing here keeps them consistent with each
     * other.
     */
    private String unPublicRestHours;
    private String unPublicRestMinutes;
    private String unPublicRestSeconds;

    public String getPercentageGuessEmpty() {
        return percentageGuessEmpty;
    }

    public void setPercentageGuessEmpty(String percentageGuessEmpty) {
        this.percentageGuessEmpty = percentageGuessEmpty;
    }

    /**
     * Returns the boxed isProhibitMore field, which stays null until setProhibitMore is called.
     */
    public Boolean getProhibitMore() {
        return isProhibitMore;
    }

    public void setProhibitMore(Boolean prohibitMore) {
        isProhibitMore = prohibitMore;
    }

    //是否禁止下注
    private Boolean isProhibitMore;

    public String getCountOfPeopleParticipate() {
        return countOfPeopleParticipate;
    }

    public void setCountOfPeopleParticipate(String countOfPeopleParticipate) {
        this.countOfPeopleParticipate = countOfPeopleParticipate;
    }

    public String getMyGuess() {
        return myGuess;
    }

    public void setMyGuess(String myGuess) {
        this.myGuess = myGuess;
    }

    public Boolean getMyGuessResult() {
        return myGuessResult;
    }

    public void setMyGuessResult(Boolean myGuessResult) {
        this.myGuessResult = myGuessResult;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The property name derives from this getter and setter pair as spelled, so renaming them
     * changes the bean property name.
     */
    public String getPrecedingValuel() {
        return precedingValuel;
    }

    public void setPrecedingValuel(String precedingValuel) {
        this.precedingValuel = precedingValuel;
    }

    public String getForecastValue() {
        return forecastValue;
    }

    public void setForecastValue(String forecastValue) {
        this.forecastValue = forecastValue;
    }

    public String getPublicValue() {
        return publicValue;
    }

    public void setPublicValue(String publicValue) {
        this.publicValue = publicValue;
    }

    public String getPercentageGuessUp() {
        return percentageGuessUp;
    }

    public void setPercentageGuessUp(String percentageGuessUp) {
        this.percentageGuessUp = percentageGuessUp;
    }

}
