/*
 * Hosts a tabbed order list: a ViewPager with four OrderListFragment pages, linked to a TabLayout.
 * initSizes reads the optional "type" extra as the starting tab index and builds the four tab
 * titles. initViews sizes the back icon, attaches the pager adapter, selects that tab and links
 * the tab bar. Each page's fragment receives the state code from pageTypes at the same index as
 * its title.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    ImageView mBack;
    TabLayout tab;
    ViewPager viewPager;

    /**
     * Tab index to open on, taken from the "type" extra; it stays 0 when the extra is missing.
     */
    private int pageType;
    private List<String> titles;

    /**
     * State code passed to each page's fragment, by tab position: tab 0 gets 10, tab 1 gets 0, tab
     * 2 gets 1 and tab 3 gets -1. It needs at least as many entries as titles, because getItem
     * indexes it by position.
     */
    private static int pageTypes[] = new int[]{
            10,
            0,
            1,
            -1
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        Intent intent = getIntent();

        if(null != intent) {
            if (intent.hasExtra("type"))
                pageType = intent.getIntExtra("type", 0);
        }

        titles = new ArrayList<>();
        titles.add(getString(R.string.center_order_all));
        titles.add(getString(R.string.center_order_coming));
        titles.add(getString(R.string.center_order_complete));
        titles.add(getString(R.string.center_order_lose));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sizes derive from layoutWidth; with layoutWidth 80 the icon is 48 px square, with 10 px
        // margins and 10 px padding.
        int backmargins = layoutWidth / 8;
        int backsize = layoutWidth * 3 / 5;
        RelativeLayout.LayoutParams mBackParams = new RelativeLayout.LayoutParams(backsize, backsize);
        mBackParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mBackParams.setMargins(backmargins, backmargins, backmargins, backmargins);
        mBack.setLayoutParams(mBackParams);
        mBack.setPadding(backmargins, backmargins, backmargins, backmargins);

        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // Set before setupWithViewPager so the tab bar starts on the same page; for example, type
        // 2 opens the third tab, whose fragment gets state 1.
        viewPager.setCurrentItem(pageType);
        tab.setupWithViewPager(viewPager);
    }

    /**
     * Bound to the back icon; any click closes the screen.
     */
    public void onClick(View v) {
        finish();
    }

    private class OrderPagerAdapter extends FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return OrderListFragment.newInstance(pageTypes[position]);
        }

        @Override
        public int getCount() {
            // When titles is null the pager shows no pages, and getPageTitle returns an empty
            // title.
            return null == titles ? 0 : titles.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return null == titles ? "" : titles.get(position);
        }
    }
}
