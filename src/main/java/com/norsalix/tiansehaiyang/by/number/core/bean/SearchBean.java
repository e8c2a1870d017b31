/*
 * Holds one keyword search result as the server sends it and turns it into WareBean through parse.
 * MaterialBean and SmartSearchBean extend this class, so they share its fields and can be passed
 * to the same static parse. parse first builds the ware from the common fields via WareBean.of.
 * Only if that succeeds does it copy the item link and coupon link onto the ware.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

/**
 * One keyword search result. user_type 0 is taobao, else tmall; zk_final_price is the price before the
 * coupon, reserve_price the list price; fcode is the rebate in 1/100 yuan.
 */
public class SearchBean {

    private String item_id;
    private String title;
    private String pict_url;
    private String white_image;
    private int user_type;
    private float zk_final_price;
    private float reserve_price;
    private float coupon;
    private int volume;
    private String shop_title;
    private String provcity;
    /**
     * Passed unchanged to the ware; e.g. 250 means a rebate of 2.50 yuan.
     */
    private int fcode;
    private String item_url;
    private String coupon_share_url;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getWhite_image() {
        return white_image;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public float getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(float zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public float getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(float reserve_price) {
        this.reserve_price = reserve_price;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public int getFcode() {
        return fcode;
    }

    public void setFcode(int fcode) {
        this.fcode = fcode;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public void setCoupon_share_url(String coupon_share_url) {
        this.coupon_share_url = coupon_share_url;
    }

    /**
     * Null without an item id.
     */
    public static WareBean parse(SearchBean bean) {
        if (bean == null) {
            return null;
        }
        // zk_final_price becomes sprice and reserve_price becomes syprice, so unlike the other
        // list beans the two prices can differ; e.g. 59 and 99 give sprice 59 and syprice 99.
        WareBean ware = WareBean.of(bean.getItem_id(), bean.getTitle(), bean.getPict_url(), bean.getUser_type(),
                bean.getZk_final_price(), bean.getReserve_price(), bean.getCoupon(), bean.getVolume(), bean.getFcode());
        // WareBean.of returns null for a null or empty item_id, and the links can only be set on a
        // real ware, so without this check a missing id would throw NullPointerException.
        if (ware != null) {
            // item_url goes to sllink and coupon_share_url goes to cllink; among the list beans
            // here, only this mapping fills the ware's link fields.
            ware.setSllink(bean.getItem_url());
            ware.setCllink(bean.getCoupon_share_url());
        }
        return ware;
    }
}
