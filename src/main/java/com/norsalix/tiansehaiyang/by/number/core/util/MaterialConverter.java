package com.norsalix.tiansehaiyang.by.number.core.util;

import com.norsalix.tiansehaiyang.by.number.core.bean.MaterialBean;
import com.norsalix.tiansehaiyang.by.number.core.bean.SearchBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialConverter {

    /**
     * The material items as search results, so one list shows both; never null, nulls skipped.
     */
    public static List<SearchBean> toSearchBeans(List<MaterialBean> materials) {
        List<SearchBean> list = new ArrayList<>();
        if (materials != null) {
            for (MaterialBean material : materials) {
                if (material != null) {
                    list.add(material);
                }
            }
        }
        return list;
    }
}
