package com.norsalix.tiansehaiyang.by.number.core.bean;

/**
 * One home banner. btype 0 opens links as a web link, 1 opens shops (an item as WareBean JSON), 2 opens
 * the section list whose id is links, 3 opens links when it is not empty.
 */
public class BannerBean {

    private String bname;
    private String bicon;
    private int btype;
    private String links;
    private String shops;

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBicon() {
        return bicon;
    }

    public void setBicon(String bicon) {
        this.bicon = bicon;
    }

    public int getBtype() {
        return btype;
    }

    public void setBtype(int btype) {
        this.btype = btype;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getShops() {
        return shops;
    }

    public void setShops(String shops) {
        this.shops = shops;
    }
}
