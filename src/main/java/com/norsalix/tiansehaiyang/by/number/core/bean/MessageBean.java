/*
 * Persisted through Realm as one row per item message, holding the item's name, icon, prices and
 * coupon with a read state and a date text. There is no primary key, so Realm does not stop equal
 * messages from being stored more than once.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

import io.realm.RealmObject;

/**
 * One stored message about an item. state 0 is unread; date starts with yyyy-MM-dd.
 */
public class MessageBean extends RealmObject {

    private String sname;
    private String sicon;
    private float sprice;
    private float coupon;
    private float syprice;
    /**
     * Only 0 has a meaning here (unread); that is also the int default, so a row whose state was
     * never set reads as unread.
     */
    private int state;
    /**
     * Stored as text; because the yyyy-MM-dd prefix puts the year first, comparing two dates as
     * strings follows their date order.
     */
    private String date;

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

    public float getSprice() {
        return sprice;
    }

    public void setSprice(float sprice) {
        this.sprice = sprice;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public float getSyprice() {
        return syprice;
    }

    public void setSyprice(float syprice) {
        this.syprice = syprice;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
