/*
 * Holds one recommended item as the server sends it and maps it to WareBean through parse. parse
 * picks a display name and then passes the id, picture, shop type, price, coupon, sales and rebate
 * to WareBean.of, which returns null when the id is null or empty.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

import android.text.TextUtils;

/**
 * One "guess you like" item. size is the price before the coupon, quanhou_jiage the price after it;
 * fcode is the rebate in 1/100 yuan.
 */
public class GuessLikeBean {

    private String tao_id;
    private String title;
    private String tao_title;
    private String pict_url;
    private int user_type;
    private float coupon_info_money;
    private float quanhou_jiage;
    /**
     * parse uses this one value for both the ware's sprice and its syprice, so the two prices are
     * always equal.
     */
    private float size;
    private int volume;
    /**
     * Passed unchanged as the ware's fcode; e.g. 150 means a rebate of 1.50 yuan.
     */
    private int fcode;

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTao_title() {
        return tao_title;
    }

    public void setTao_title(String tao_title) {
        this.tao_title = tao_title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public float getCoupon_info_money() {
        return coupon_info_money;
    }

    public void setCoupon_info_money(float coupon_info_money) {
        this.coupon_info_money = coupon_info_money;
    }

    public float getQuanhou_jiage() {
        return quanhou_jiage;
    }

    public void setQuanhou_jiage(float quanhou_jiage) {
        this.quanhou_jiage = quanhou_jiage;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getFcode() {
        return fcode;
    }

    public void setFcode(int fcode) {
        this.fcode = fcode;
    }

    /**
     * Null without an item id.
     */
    public static WareBean parse(GuessLikeBean bean) {
        if (bean == null) {
            return null;
        }
        // Falls back to title only when tao_title is null or empty; e.g. tao_title "" and title
        // "Cup" gives "Cup". If both are missing, the name stays null.
        String name = TextUtils.isEmpty(bean.getTao_title()) ? bean.getTitle() : bean.getTao_title();
        // user_type becomes mtype, which reads 0 as taobao. A null or empty tao_id makes of return
        // null, so callers must check the result.
        return WareBean.of(bean.getTao_id(), name, bean.getPict_url(), bean.getUser_type(), bean.getSize(),
                bean.getSize(), bean.getCoupon_info_money(), bean.getVolume(), bean.getFcode());
    }
}
