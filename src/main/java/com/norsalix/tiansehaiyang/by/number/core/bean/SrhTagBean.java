package com.norsalix.tiansehaiyang.by.number.core.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One search history entry; time is when it was last searched.
 */
public class SrhTagBean extends RealmObject {

    @PrimaryKey
    private String keyword;
    private long time;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
