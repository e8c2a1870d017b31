package com.norsalix.tiansehaiyang.by.number.core.data;

import java.util.Arrays;
import java.util.List;

/**
 * Tab titles of the 9.9 section. A tab's position is the list type its page requests.
 */
public class TitleProvider {

    public static List<String> getTitles() {
        return Arrays.asList("精选", "居家", "美食", "女装", "美妆", "母婴");
    }
}
