package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * 刷新布局设置
 */
public interface j {

    @NonNull ViewGroup a();
    j a(@FloatRange(from = 1,to=10) float rate);
    j a(int height);
    j a(boolean enable);
    j b(boolean enable);

    /**
     * These are color resource ids, not ARGB values.
     */
    j a(@ColorRes int... colors);
}
