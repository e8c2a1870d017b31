/*
 * Holds one item of the nine-yuan lists and maps it to WareBean through parse. The list gives only
 * an after-coupon price, so parse rebuilds the before-coupon price and passes a fixed shop type of
 * 0.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

/**
 * One item of the nine-yuan lists. quanhou_jiage is the price after the coupon; fcode is the rebate in
 * 1/100 yuan.
 */
public class ZtkBean {

    private String tao_id;
    private String tao_title;
    private String white_image;
    private float coupon_info_money;
    private float quanhou_jiage;
    private int fcode;
    private int sellCount;

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getTao_title() {
        return tao_title;
    }

    public void setTao_title(String tao_title) {
        this.tao_title = tao_title;
    }

    public String getWhite_image() {
        return white_image;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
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

    public int getFcode() {
        return fcode;
    }

    public void setFcode(int fcode) {
        this.fcode = fcode;
    }

    public int getSellCount() {
        return sellCount;
    }

    public void setSellCount(int sellCount) {
        this.sellCount = sellCount;
    }

    /**
     * The price before the coupon is coupon plus after-coupon price. Null without an item id.
     */
    public static WareBean parse(ZtkBean bean) {
        if (bean == null) {
            return null;
        }
        // For example, coupon_info_money 5 plus quanhou_jiage 4.9 gives 9.9, which becomes both
        // sprice and syprice.
        float price = bean.getCoupon_info_money() + bean.getQuanhou_jiage();
        // mtype 0 marks every item from this list as taobao; white_image becomes the icon and
        // sellCount the sales. A null or empty tao_id makes of return null.
        return WareBean.of(bean.getTao_id(), bean.getTao_title(), bean.getWhite_image(), 0, price, price,
                bean.getCoupon_info_money(), bean.getSellCount(), bean.getFcode());
    }
}
