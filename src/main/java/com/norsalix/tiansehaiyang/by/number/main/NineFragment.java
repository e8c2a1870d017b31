/*
 * Builds a screen with a header holding a back button and a tab strip, above a ViewPager with one
 * page per title from TitleProvider. initData sizes the header and the button from the base
 * class's screenWidth and layoutWidth. It then gives the pager a PagerFragmentAdapter on the child
 * fragment manager and gives the MagicIndicator a navigator whose TitleNavigatorAdapter draws one
 * clickable title per page. Both adapters read the same titles list, so the tab count and the page
 * count always match, and ViewPagerHelper ties the indicator to the pager.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norsalix.tiansehaiyang.by.number.core.base.BaseFragment;
import com.norsalix.tiansehaiyang.by.number.core.data.TitleProvider;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.CommonNavigator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.MagicIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.ViewPagerHelper;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.indicators.LinePagerIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.CommonNavigatorAdapter;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerTitleView;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.view.SimplePagerTitleView;

import java.util.List;

public class NineFragment extends BaseFragment {

    RelativeLayout mHeadLayout;
    MagicIndicator mIndicator;
    ViewPager mViewPager;
    RelativeLayout advContent;
    ImageView backBtn;

    /**
     * Read once when the fragment is constructed; both adapters index into this list.
     */
    private List<String> titles = TitleProvider.getTitles();

    @Override
    protected int getLayoutId() {
        return R.layout.fg_nine;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // The header spans the screen width and is 2.2 layoutWidth tall; with layoutWidth 100 it
        // is 220 high.
        mHeadLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (layoutWidth * 2.2d)));

        // Integer division: with layoutWidth 100 the margin is 12 and the button side wh is 80,
        // and the same 12 is used as padding inside the button.
        int margin = layoutWidth / 8;
        int wh = layoutWidth * 4 / 5;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(wh, wh);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(margin, margin, margin, margin);
        backBtn.setLayoutParams(layoutParams);
        backBtn.setPadding(margin, margin, margin, margin);

        FragmentManager manager = getChildFragmentManager();
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(manager);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);

        Context context = getContext();
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new TitleNavigatorAdapter());

        mIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
        adapter.notifyDataSetChanged();
    }


    private class PagerFragmentAdapter extends FragmentPagerAdapter {

        PagerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page is a new NineSubFragment given its position, which it later reads back as
            // its tab index.
            return NineSubFragment.newInstance(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the item id the pager adapter uses to find a page it already
            // created, so getItem builds a page only when none exists for that position.
            return position;
        }
    }

    private class TitleNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView view = new SimplePagerTitleView(context);
            view.setNormalColor(Color.WHITE);
            view.setSelectedColor(getResources().getColor(R.color.lightgray));
            view.setText(titles.get(index));
            view.setTextSize(13);
            // index is captured per title, so tapping a title moves the pager to that title's
            // page.
            view.setOnClickListener(v -> mViewPager.setCurrentItem(index));
            view.setBackgroundColor(Color.TRANSPARENT);
            return view;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(Color.WHITE);
            indicator.setLineHeight(3f);
            return indicator;
        }
    }

    /**
     * Bound to the back button click; closes the hosting activity.
     */
    public void onViewClicked() {
        getActivity().finish();
    }
}
