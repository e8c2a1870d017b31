/*
 * Holds one order record: its id, the item's name and icon, an amount, a status, the points earned
 * and two time texts. It has no logic; fmoney and scode are strings, so they must be parsed before
 * any arithmetic.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean.user;

/**
 * One order. dstatus is -1, 0 or 1; scode is the points it earns.
 */
public class OrderBean {

    private String oid;
    private String sname;
    private String sicon;
    private String fmoney;
    /**
     * Defaults to 0 when never set, and 0 is one of the three listed states, so a missing status
     * cannot be told apart from 0.
     */
    private int dstatus;
    private String scode;
    private String ctime;
    private String jtime;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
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

    public String getFmoney() {
        return fmoney;
    }

    public void setFmoney(String fmoney) {
        this.fmoney = fmoney;
    }

    public int getDstatus() {
        return dstatus;
    }

    public void setDstatus(int dstatus) {
        this.dstatus = dstatus;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getJtime() {
        return jtime;
    }

    public void setJtime(String jtime) {
        this.jtime = jtime;
    }
}
