/*
 * Pairs a drawable resource id with a title for one school entry; resid stays 0 until set, and
 * there is no other logic.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

/**
 * One school entry; resid is a drawable id.
 */
public class SchoolBean {

    private int resid;
    private String ltitle;

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public String getLtitle() {
        return ltitle;
    }

    public void setLtitle(String ltitle) {
        this.ltitle = ltitle;
    }
}
