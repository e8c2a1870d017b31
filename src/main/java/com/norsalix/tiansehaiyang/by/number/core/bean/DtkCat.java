/*
 * Holds one category's numeric id, its name and its list of sub-categories as plain fields. It is
 * Serializable, as DtkSubcat is, so a category and its children can be passed in a Bundle or an
 * Intent extra.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A home category with its sub-categories.
 */
public class DtkCat implements Serializable {

    /**
     * The category id is an int, while DtkSubcat keeps its id as a String.
     */
    private int cid;
    private String cname;
    private List<DtkSubcat> subcategories;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public List<DtkSubcat> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<DtkSubcat> subcategories) {
        this.subcategories = subcategories;
    }
}
