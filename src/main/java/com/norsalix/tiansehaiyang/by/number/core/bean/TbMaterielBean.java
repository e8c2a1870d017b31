/*
 * Holds one material list item and maps it to WareBean through parse. The before-coupon price
 * arrives as text, so parse converts it to a float before handing every field to WareBean.of,
 * which yields null for a null or empty itemId.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

import android.text.TextUtils;

/**
 * One item of a material (category) list. zkFinalPrice is the price before the coupon, as text.
 */
public class TbMaterielBean {

    private String itemId;
    private String title;
    private String pictUrl;
    private int userType;
    private String zkFinalPrice;
    private float couponAmount;
    private int volume;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * Null without an item id.
     */
    public static WareBean parse(TbMaterielBean bean) {
        if (bean == null) {
            return null;
        }
        // Null or empty text becomes 0, and other text goes through Float.parseFloat; e.g. "19.9"
        // gives 19.9f. Text that is not a number makes parseFloat throw NumberFormatException.
        float price = TextUtils.isEmpty(bean.getZkFinalPrice()) ? 0 : Float.parseFloat(bean.getZkFinalPrice());
        // The parsed price fills both sprice and syprice, and fcode is passed as a fixed 0 because
        // this bean has no rebate field.
        return WareBean.of(bean.getItemId(), bean.getTitle(), bean.getPictUrl(), bean.getUserType(), price, price,
                bean.getCouponAmount(), bean.getVolume(), 0);
    }
}
