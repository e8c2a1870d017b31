/*
 * Stores one activation report as a Realm object keyed by its date string, so at most one record
 * exists for each day. Plain getters and setters expose the cid, imei, vscode and token fields
 * alongside it.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The record of one day's activation report; date is yyyy-MM-dd.
 */
public class ActiveBean extends RealmObject {

    private String cid;
    private String imei;
    /**
     * As the primary key, date must be unique among stored records; a second record with the same
     * date string cannot coexist with the first.
     */
    @PrimaryKey
    private String date;
    private int vscode;
    private String token;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getVscode() {
        return vscode;
    }

    public void setVscode(int vscode) {
        this.vscode = vscode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
