/*
 * Fixed set of service entries, each with a display title and an icon resource, plus a selected
 * flag the adapter reads to decide whether to show a dot.
 */
package com.norsalix.tiansehaiyang.by.number.center;

import java.util.Arrays;
import java.util.List;

public enum MyServType {
    BROWSE_HISTORY(0, "浏览记录", R.mipmap.ic_szuji),
    COLLECT(1, "宝贝收藏", R.mipmap.ic_scollect),
    PUSH_MESSAGE(2, "推送消息", R.mipmap.ic_smessage),
    PRIVACY_POLICY(3, "隐私政策", R.mipmap.ic_sargument),
    ABOUT_US(4, "关于我们", R.mipmap.ic_sabout),
    SETTINGS(5, "设置", R.mipmap.ic_ssetting),
    SHARE_APP(6, "软件分享", R.mipmap.ic_vshare),
    NEWBIE_SCHOOL(7, "新手学堂", R.mipmap.ic_vschool);
    private String title;

    public int getIconRes() {
        return iconRes;
    }

    private int iconRes;

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Enum constants are single shared instances, so setSelected changes the flag for every user
     * of that constant until it is set back.
     */
    private boolean selected = false;

    private MyServType(int type, String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public static List<MyServType> getAll() {
        // Returns a fixed-size list in declaration order; adding or removing elements throws
        // UnsupportedOperationException.
        return Arrays.asList(MyServType.values());
    }


}
