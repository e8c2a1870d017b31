package com.norsalix.tiansehaiyang.by.number.core.bean.rotary;

/**
 * A prize of the lucky wheel. sname "现金红包" is a cash prize of zk yuan; etime (yyyy-MM-dd) is when it
 * expires; state 0 is not yet claimed.
 */
public class CopPrize {

    private String sname;
    private String sicon;
    private float zk;
    private float coupon;
    private String dtime;
    private String etime;
    private int state;

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSicon() {
        return sicon;
    }

    public void setSicon(String sicon) {
        this.sicon = sicon;
    }

    public float getZk() {
        return zk;
    }

    public void setZk(float zk) {
        this.zk = zk;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
