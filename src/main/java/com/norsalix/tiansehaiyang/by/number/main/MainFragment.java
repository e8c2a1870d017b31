/*
 * A home screen fragment with a rounded search bar and a row of category tabs over a ViewPager.
 * The first tab is fixed: initSizes stores its title at key 0, and page 0 is always a TjFragment.
 * initViews wires both adapters and then requests categories from ApiClient. When the parsed list
 * is not empty, each category name is appended to titles and both adapters are refreshed, and page
 * n (n ≥ 1) shows a SubFragment for categories.get(n - 1). Both the tab count and the page count
 * come from titles, so the strip and the pager always show the same number of entries.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.norsalix.tiansehaiyang.by.number.cmp.SearchActivity;
import com.norsalix.tiansehaiyang.by.number.core.api.ApiClient;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseFragment;
import com.norsalix.tiansehaiyang.by.number.core.bean.DtkCat;
import com.norsalix.tiansehaiyang.by.number.core.http.callback.ResponseCallback;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.CommonNavigator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.MagicIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.ViewPagerHelper;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.CommonNavigatorAdapter;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerTitleView;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.indicators.LinePagerIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.view.SimplePagerTitleView;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MainFragment extends BaseFragment {

    /**
     * Each key is appended as the current size, so the keys stay dense from 0 to n - 1 and
     * titles.get(index) works like a list lookup.
     */
    private SparseArray<String> titles = new SparseArray<>();

    View mHolder;
    TextView mSearchBar;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    /**
     * Null until a non-empty response arrives. Until then titles holds one entry, so only page 0
     * is requested and categories is never read.
     */
    private List<DtkCat> categories;
    private CategoryNavigatorAdapter navigatorAdapter;
    private CategoryPagerAdapter pagerAdapter;

    /**
     * Both the title count and the labels come from titles, so a notifyDataSetChanged after titles
     * grows is enough to add tabs.
     */
    private class CategoryNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new SimplePagerTitleView(context);
            titleView.setNormalColor(getResources().getColor(R.color.darkgray));
            titleView.setSelectedColor(Color.BLACK);
            titleView.setText(titles.get(index));
            titleView.setTextSize(13);
            titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
            titleView.setBackgroundColor(Color.TRANSPARENT);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(new Integer[]{Color.BLACK});
            indicator.setLineHeight(3.0f);
            return indicator;
        }
    }

    private void loadCategories() {
        ApiClient.fetchCategories(new ResponseCallback() {
            @Override
            public void onSuccess(String responseString) {
                super.onSuccess(responseString);
                List<DtkCat> dtkCats = JSON.parseArray(responseString, DtkCat.class);
                // A null or empty parse leaves the single fixed tab in place.
                if (dtkCats != null && dtkCats.size()>0){
                    categories = dtkCats;
                    // Names are appended after the fixed first tab, so category i sits at position
                    // i + 1, which matches categories.get(position - 1) in getItem.
                    for (DtkCat cat : categories) {
                        titles.append(titles.size(), cat.getCname());
                    }
                    // Both adapters are refreshed so the pager and the tab strip pick up the same
                    // new count.
                    pagerAdapter.notifyDataSetChanged();
                    navigatorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private class CategoryPagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds one fragment per position, so repeated getItem calls for a position return the
         * same instance.
         */
        private SparseArray<RxFragment> fragmentCache = new SparseArray<>();

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            RxFragment fragment = fragmentCache.get(position);
            if (fragment == null) {
                // Position 0 is the fixed first tab added in initSizes and needs no category;
                // every other position is offset by one into categories.
                if (position == 0) {
                    fragment = TjFragment.newInstance();
                } else {
                    fragment = SubFragment.newInstance(categories.get(position - 1));
                }
                fragmentCache.append(position, fragment);
            }
            return fragment;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mHolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutHeight));

        GradientDrawable searchDrawable = new GradientDrawable();
        searchDrawable.setColor(Color.WHITE);
        // A radius of layoutWidth is more than half the bar's height (0.4 * layoutWidth), so both
        // short ends are fully rounded.
        searchDrawable.setCornerRadius(layoutWidth);
        mSearchBar.setBackground(searchDrawable);
        Drawable searchIcon = getResources().getDrawable(R.mipmap.search_gray);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here. The icon
        // is a square a third of layoutWidth, 40 px for layoutWidth 120.
        searchIcon.setBounds(0, 0, layoutWidth / 3, layoutWidth / 3);
        mSearchBar.setCompoundDrawables(searchIcon, null, null, null);
        mSearchBar.setCompoundDrawablePadding(15);
        // For layoutWidth 120, the bar is 96 tall, 90% of the screen width, with 24 above and 24
        // below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.9), (int) (layoutWidth * 0.8));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(0, layoutWidth / 5, 0, layoutWidth / 5);
        mSearchBar.setLayoutParams(layoutParams);
        // Left padding of a quarter of layoutWidth (30 for 120) moves the icon and hint in from
        // the rounded edge.
        mSearchBar.setPadding(layoutWidth / 4, 0, 0, 0);
        mSearchBar.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here and onPageStart in onResume use the same page name, so the pair brackets
        // the time the fragment is in front.
        MobclickAgent.onPageEnd("MainFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainFragment");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A child fragment manager is used because the pages live inside this fragment.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigatorAdapter = new CategoryNavigatorAdapter();
        navigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);

        pagerAdapter.notifyDataSetChanged();

        // This runs last because the success callback calls notifyDataSetChanged on both adapters,
        // which must already exist.
        loadCategories();
    }

    @Override
    protected void initSizes() {
        super.initSizes();
        // Reserves key 0 for the fixed first tab, so category names appended by loadCategories
        // start at key 1.
        titles.append(0, "推荐");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_main;
    }
}
