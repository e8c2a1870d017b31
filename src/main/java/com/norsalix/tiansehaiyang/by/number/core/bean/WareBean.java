package com.norsalix.tiansehaiyang.by.number.core.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The app's item record: handed between screens as JSON under "data", and stored as browse history
 * (browsed, dtime) and favourite (collected). sid is the item id; mtype 0 is taobao, else tmall; sprice is
 * the price before the coupon, syprice the list price; fcode is the rebate in 1/100 yuan. crslink, crllink
 * and crtoken are the converted short link, click link and token; cllink and sllink the coupon and item links.
 */
public class WareBean extends RealmObject {

    @PrimaryKey
    private String sid;
    private String sname;
    private String sicon;
    private RealmList<String> smallImages;
    private String simgs;
    private int mtype;
    private float sprice;
    private float syprice;
    private float coupon;
    private int sales;
    private int fcode;
    private String cllink;
    private String sllink;
    private String crslink;
    private String crllink;
    private String crtoken;
    private boolean collected;
    private boolean browsed;
    private String dtime;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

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

    public RealmList<String> getSmallImages() {
        return smallImages;
    }

    public void setSmallImages(RealmList<String> smallImages) {
        this.smallImages = smallImages;
    }

    public String getSimgs() {
        return simgs;
    }

    public void setSimgs(String simgs) {
        this.simgs = simgs;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public float getSprice() {
        return sprice;
    }

    public void setSprice(float sprice) {
        this.sprice = sprice;
    }

    public float getSyprice() {
        return syprice;
    }

    public void setSyprice(float syprice) {
        this.syprice = syprice;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getFcode() {
        return fcode;
    }

    public void setFcode(int fcode) {
        this.fcode = fcode;
    }

    public String getCllink() {
        return cllink;
    }

    public void setCllink(String cllink) {
        this.cllink = cllink;
    }

    public String getSllink() {
        return sllink;
    }

    public void setSllink(String sllink) {
        this.sllink = sllink;
    }

    public String getCrslink() {
        return crslink;
    }

    public void setCrslink(String crslink) {
        this.crslink = crslink;
    }

    public String getCrllink() {
        return crllink;
    }

    public void setCrllink(String crllink) {
        this.crllink = crllink;
    }

    public String getCrtoken() {
        return crtoken;
    }

    public void setCrtoken(String crtoken) {
        this.crtoken = crtoken;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isBrowsed() {
        return browsed;
    }

    public void setBrowsed(boolean browsed) {
        this.browsed = browsed;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    /**
     * A detached copy, e.g. of a stored row.
     */
    public static WareBean parse(WareBean ware) {
        return JSON.parseObject(JSON.toJSONString(ware), WareBean.class);
    }

    /**
     * The fields every list bean fills; null without an item id.
     */
    static WareBean of(String sid, String sname, String sicon, int mtype, float sprice, float syprice,
                       float coupon, int sales, int fcode) {
        if (TextUtils.isEmpty(sid)) {
            return null;
        }
        WareBean ware = new WareBean();
        ware.setSid(sid);
        ware.setSname(sname);
        ware.setSicon(sicon);
        ware.setMtype(mtype);
        ware.setSprice(sprice);
        ware.setSyprice(syprice);
        ware.setCoupon(coupon);
        ware.setSales(sales);
        ware.setFcode(fcode);
        return ware;
    }
}
