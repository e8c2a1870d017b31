/*
 * An activity that shows six stage tabs above a ViewPager, where each page is a MaterialFragment
 * built from that stage's id string. stageTitles and stageIds are parallel arrays, and both
 * adapters take their count from stageTitles, so the two arrays must stay the same length. All
 * layout work happens in initSizes. It sizes the back button and scroll area from layoutWidth,
 * attaches the pager adapter, and links the tab strip to the pager. The four view fields are
 * assigned by BabyActivity_ViewBinding and must be set before initSizes runs.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseActivity;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.CommonNavigator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.MagicIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.ViewPagerHelper;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.CommonNavigatorAdapter;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerTitleView;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.indicators.LinePagerIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.view.SimplePagerTitleView;

public class BabyActivity extends BaseActivity {

    ImageView mBack;
    ScrollView mScroll;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    /**
     * Tab labels given as string resource ids; entry i labels the page built from stageIds[i].
     */
    private int[] stageTitles = new int[]{R.string.muy_stage_a, R.string.muy_stage_b, R.string.muy_stage_c, R.string.muy_stage_d, R.string.muy_stage_e, R.string.muy_stage_f};
    /**
     * Passed as-is to MaterialFragment.newInstance, one per tab, in the same order as stageTitles.
     */
    private String[] stageIds = new String[]{"4040", "4041", "4042", "4043", "4044", "4045"};

    /**
     * Builds the tab strip: one title per stage, dark grey normally and the theme colour when
     * selected, over a theme-coloured underline with a line height of 10.
     */
    private CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return stageTitles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new SimplePagerTitleView(context);
            titleView.setNormalColor(Color.DKGRAY);
            titleView.setSelectedColor(getResources().getColor(R.color.theme));
            titleView.setText(getString(stageTitles[index]));
            titleView.setTextSize(14);
            // Each listener captures its own index, so tapping a title selects the page at the
            // same position.
            titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
            titleView.setBackgroundColor(Color.TRANSPARENT);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(new Integer[]{getResources().getColor(R.color.theme)});
            indicator.setLineHeight(10f);
            return indicator;
        }
    };

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        // For layoutWidth 120, the button is 72 square with 15 of margin and 15 of padding on
        // every side.
        int backMargin = layoutWidth / 8;
        int backSize = layoutWidth * 3 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(backMargin, backMargin, backMargin, backMargin);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(backMargin, backMargin, backMargin, backMargin);
        mBack.setOnClickListener(v -> finish());

        // The height is 0.8 of layoutWidth, truncated by the int cast; for layoutWidth 125 that is
        // 100.
        mScroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (layoutWidth * 0.8)));

        FragmentManager fragmentManager = getSupportFragmentManager();
        PagerAdapter adapter = new BabyPagerAdapter(fragmentManager);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby;
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists for an item id. Because
     * getItemId returns the position, each page's fragment is found again by its position.
     */
    private class BabyPagerAdapter extends FragmentPagerAdapter {

        public BabyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return stageTitles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1, which keeps it inside stageIds as long as
            // both arrays have the same length.
            return MaterialFragment.newInstance(stageIds[position]);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
