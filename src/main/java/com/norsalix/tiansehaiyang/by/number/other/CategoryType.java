/*
 * Fixed set of product categories, each with a category id string, a display title and an icon
 * resource, plus a mutable selected flag. Enum constants are single shared instances, so a flag
 * set through one list from getAll is seen by every other holder of the constants.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import java.util.Arrays;
import java.util.List;

public enum CategoryType {
    WOMEN_WEAR(0, "13367", "女装", R.mipmap.ic_type_nz),
    SHOES_BAGS(1,"13370", "鞋包配饰", R.mipmap.ic_type_xb),
    MATERNITY(2,"13374", "母婴", R.mipmap.ic_type_my),
    BEAUTY_CARE(3, "13371", "美妆个护", R.mipmap.ic_type_mz),
    FOOD(4, "13375", "食品", R.mipmap.ic_type_sp),
    MENS_WEAR(5, "13372", "男装", R.mipmap.ic_type_man),
    SPORTS_OUTDOOR(6,"13376", "运动户外", R.mipmap.ic_type_hw),
    HOME_DECOR(7,"13368", "家居家装", R.mipmap.ic_type_jd),
    DIGITAL_APPLIANCES(8,"13369", "数码家电", R.mipmap.ic_type_sm),
    UNDERWEAR(9,"13373", "内衣", R.mipmap.ic_type_ny);

    private String id;
    private String title;
    private int iconRes;
    /**
     * The only mutable field, so it is process-wide state: the picker grid writes it and reads it
     * back when drawing cells.
     */
    private boolean selected = false;

    CategoryType(int index, String id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    public static List<CategoryType> getAll() {
        return Arrays.asList(values());
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
