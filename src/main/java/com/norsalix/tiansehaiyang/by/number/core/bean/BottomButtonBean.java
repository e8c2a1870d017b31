package com.norsalix.tiansehaiyang.by.number.core.bean;

import java.io.Serializable;

/**
 * The third bottom tab as the server sets it. pageType 0 keeps the built-in page; else url is shown.
 */
public class BottomButtonBean implements Serializable {

    private String name;
    private String iconUrl;
    private int pageType;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
