/*
 * Carries the result of converting an item link: a token, a short link and a click link, plus a
 * flag for whether a coupon applies. It holds data only, and every string stays null until set.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean.convert;

/**
 * A converted item link: token, short link and click link; hascoupon tells whether a coupon applies.
 */
public class ConvertBean {

    private String tbk_pwd;
    private String coupon_short_url;
    private String coupon_click_url;
    /**
     * The boolean defaults to false, so a bean on which it is never set reads as having no coupon.
     */
    private boolean hascoupon;

    public String getTbk_pwd() {
        return tbk_pwd;
    }

    public void setTbk_pwd(String tbk_pwd) {
        this.tbk_pwd = tbk_pwd;
    }

    public String getCoupon_short_url() {
        return coupon_short_url;
    }

    public void setCoupon_short_url(String coupon_short_url) {
        this.coupon_short_url = coupon_short_url;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public boolean isHascoupon() {
        return hascoupon;
    }

    public void setHascoupon(boolean hascoupon) {
        this.hascoupon = hascoupon;
    }
}
