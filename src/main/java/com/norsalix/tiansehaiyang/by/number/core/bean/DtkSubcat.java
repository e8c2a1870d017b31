/*
 * Holds a sub-category's id, name and image address as serializable fields, so it can travel
 * inside a serialized DtkCat.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

import java.io.Serializable;

/**
 * A sub-category; scpic is its image.
 */
public class DtkSubcat implements Serializable {

    /**
     * Kept as a String; getRankList in ApiClient sends subcid as a String parameter alongside cid.
     */
    private String subcid;
    private String subcname;
    private String scpic;

    public String getSubcid() {
        return subcid;
    }

    public void setSubcid(String subcid) {
        this.subcid = subcid;
    }

    public String getSubcname() {
        return subcname;
    }

    public void setSubcname(String subcname) {
        this.subcname = subcname;
    }

    public String getScpic() {
        return scpic;
    }

    public void setScpic(String scpic) {
        this.scpic = scpic;
    }
}
