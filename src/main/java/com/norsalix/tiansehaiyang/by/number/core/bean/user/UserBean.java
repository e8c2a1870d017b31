/*
 * Keeps the signed-in user's pid, utoken, phone, wechat, zwechat, points and login time as a
 * RealmObject row. Its getters and setters are plain, except that points is kept as a primitive
 * long and its setter takes a nullable Long.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean.user;

import io.realm.RealmObject;

/**
 * The signed-in user, stored as a single row by UserRepository.
 */
public class UserBean extends RealmObject {

    private String pid;
    private String utoken;
    private String phone;
    private String wechat;
    private String zwechat;
    /**
     * A primitive, so a stored user always has a number here; setPoints turns a missing value into
     * 0.
     */
    private long points;
    private long loginTime;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getZwechat() {
        return zwechat;
    }

    public void setZwechat(String zwechat) {
        this.zwechat = zwechat;
    }

    public long getPoints() {
        return points;
    }

    /**
     * Takes a Long because the server's JSON may leave points out; null counts as 0.
     */
    public void setPoints(Long points) {
        // Unboxing a null Long straight into the long field would throw a NullPointerException, so
        // the null case is taken first.
        this.points = points == null ? 0 : points;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
