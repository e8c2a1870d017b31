package com.norsalix.tiansehaiyang.by.number.core.bean.user;

/**
 * One gift to exchange; rcode is its price in points, as text.
 */
public class GiftBean {

    private String ricon;
    private String rcode;

    public String getRicon() {
        return ricon;
    }

    public void setRicon(String ricon) {
        this.ricon = ricon;
    }

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }
}
