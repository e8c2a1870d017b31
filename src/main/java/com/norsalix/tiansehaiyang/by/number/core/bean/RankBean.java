/*
 * Holds one ranked item as the server sends it and maps it to WareBean through parse. parse
 * returns null for a null bean. Through WareBean.of it also returns null for a null or empty
 * goodsId. Otherwise the shop type, price, coupon, monthly sales and rebate are carried over.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

/**
 * One item of the ranking lists. actualPrice is the price after the coupon; fcode is the rebate in
 * 1/100 yuan.
 */
public class RankBean {

    private String goodsId;
    private String title;
    private String mainPic;
    /**
     * Passed as the ware's mtype, which reads 0 as taobao and any other value as tmall.
     */
    private int shopType;
    private float originalPrice;
    private float actualPrice;
    private float couponPrice;
    private int monthSales;
    private int fcode;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(float actualPrice) {
        this.actualPrice = actualPrice;
    }

    public float getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(float couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getMonthSales() {
        return monthSales;
    }

    public void setMonthSales(int monthSales) {
        this.monthSales = monthSales;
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
    public static WareBean parse(RankBean bean) {
        if (bean == null) {
            return null;
        }
        // originalPrice fills both sprice and syprice, so the ware's before-coupon and list prices
        // are equal. For example, originalPrice 39.9 with couponPrice 10 gives sprice 39.9,
        // syprice 39.9 and coupon 10; monthSales becomes sales.
        return WareBean.of(bean.getGoodsId(), bean.getTitle(), bean.getMainPic(), bean.getShopType(),
                bean.getOriginalPrice(), bean.getOriginalPrice(), bean.getCouponPrice(), bean.getMonthSales(),
                bean.getFcode());
    }
}
