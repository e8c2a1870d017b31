/*
 * Holds one pushed goods item: item id, title, picture, final price, coupon amount, rebate and
 * sales volume. parse makes an independent copy by writing the bean to JSON with fastjson and
 * reading it back. It returns null when the bean is null or has no item id, so callers can drop
 * incomplete items.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * One item of the pushed-goods list. fcode is the rebate in 1/100 yuan.
 */
public class GoodsMessageBean {

    private String numIid;
    private String title;
    private String pictUrl;
    /**
     * The two prices are floats, while fcode is an int in 1/100 yuan, so an fcode of 150 stands
     * for 1.50 yuan.
     */
    private float zkFinalPrice;
    private float couponAmount;
    private int fcode;
    private int volume;

    public String getNumIid() {
        return numIid;
    }

    public void setNumIid(String numIid) {
        this.numIid = numIid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public float getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(float zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getFcode() {
        return fcode;
    }

    public void setFcode(int fcode) {
        this.fcode = fcode;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * A copy, or null without an item id.
     */
    public static GoodsMessageBean parse(GoodsMessageBean bean) {
        // An item id that is null or "" both count as missing.
        if (bean == null || TextUtils.isEmpty(bean.getNumIid())) {
            return null;
        }
        // The JSON round trip copies only properties that have a getter and a setter, and all
        // seven fields have both.
        return JSON.parseObject(JSON.toJSONString(bean), GoodsMessageBean.class);
    }
}
