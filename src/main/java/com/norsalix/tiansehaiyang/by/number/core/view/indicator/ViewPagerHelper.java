/*
 * Connects a ViewPager's page-change listener to a MagicIndicator, so scroll offsets and
 * selections pass on to its navigator.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a MagicIndicator in step with a ViewPager.
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // The listener reports only later changes, so the current page is pushed once here to
        // select the right tab at bind time.
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
