/*
 * Holds one withdrawal record as received: time, amount and qcode as text and a numeric status. It
 * has no logic, and dmoney is a string, so any arithmetic on it needs parsing first.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean.user;

/**
 * One withdrawal. dstatus -1 is rejected, 0 under review, 1 paid.
 */
public class ExchargeBean {

    private String ctime;
    private String dmoney;
    private int dstatus;
    private String qcode;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getDmoney() {
        return dmoney;
    }

    public void setDmoney(String dmoney) {
        this.dmoney = dmoney;
    }

    public int getDstatus() {
        return dstatus;
    }

    public void setDstatus(int dstatus) {
        this.dstatus = dstatus;
    }

    public String getQcode() {
        return qcode;
    }

    public void setQcode(String qcode) {
        this.qcode = qcode;
    }
}
