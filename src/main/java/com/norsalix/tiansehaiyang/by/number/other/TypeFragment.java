/*
 * Hosts the category screen: a search bar, an optional ad slot, a tab strip bound to a ViewPager
 * with one TypeSubFragment per CategoryType, and a pop-up grid for picking a category. Its view
 * fields are assigned by TypeFragment_ViewBinding, which also routes clicks to onClick. The grid
 * and the pager are linked through selectedIndex. Opening the grid copies the current page into it
 * and marks that category, tapping a cell updates it, and the confirm button moves the pager to
 * it. The marks live in the shared CategoryType selected flags, which the grid adapter reads when
 * it redraws.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norsalix.tiansehaiyang.by.number.cmp.SearchActivity;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdCallback;
import com.norsalix.tiansehaiyang.by.number.core.ad.AdLoader;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseFragment;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.CommonNavigator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.MagicIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.ViewPagerHelper;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.CommonNavigatorAdapter;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.base.IPagerTitleView;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.indicators.LinePagerIndicator;
import com.norsalix.tiansehaiyang.by.number.core.view.indicator.view.SimplePagerTitleView;

import java.util.List;

public class TypeFragment extends BaseFragment {
    View holder;
    RelativeLayout searchLayout;
    TextView searchHint;
    TextView searchBtn;
    RelativeLayout mAdvContent;
    ImageView mSubBtn;
    MagicIndicator mSubIndicator;
    ViewPager mViewPager;
    RelativeLayout mSubLayout;
    RecyclerView mSubRecycler;
    TextView mSubSelBtn;

    /**
     * Index into categories shared by the grid and the pager; the pager only follows it when the
     * confirm button is pressed.
     */
    private int selectedIndex = 0;
    /**
     * Holds the constants in declaration order, so a list position, a pager page and a tab index
     * all name the same category.
     */
    private List<CategoryType> categories = CategoryType.getAll();
    private TypeSubAdapter subAdapter;

    /**
     * A grid tap marks the tapped category and remembers its position, but the pager stays put
     * until the confirm button is clicked.
     */
    private OnItemClickListener itemClickListener = (adapter, view, position) ->{
        selectCategory(position);
        selectedIndex = position;
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fg_type;
    }

    //加载广告
    private void loadAdvert() {
        // Ads load only when the switch value is exactly 1; any other value leaves mAdvContent
        // empty.
        if(AppUtils.getAdSwitch(getContext()) != 1){
            return;
        }

        //加载广告
        AdLoader.getInstance(getActivity()).loadAd(1,  1, screenWidth, new AdCallback() {
            @Override
            public void onRendered(View view) {
                super.onRendered(view);

                // The callback can arrive after unbind has set mAdvContent to null, so it is
                // checked first; clearing before adding keeps only the newest ad in the slot.
                if(mAdvContent != null) {
                    mAdvContent.removeAllViews();
                    mAdvContent.addView(view);
                }
            }

            @Override
            public void onClosed() {
                super.onClosed();

                if(mAdvContent != null) {
                    mAdvContent.removeAllViews();
                }
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The grid adapter gets the same categories list, so flags changed in selectCategory
        // appear after a notify.
        subAdapter = new TypeSubAdapter(R.layout.page_type_subitem, categories);
        subAdapter.setAnimationFirstOnly(true);
        subAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        subAdapter.setHeaderWithEmptyEnable(false);
        subAdapter.setOnItemClickListener(itemClickListener);

        mSubRecycler.setHasFixedSize(true);
        mSubRecycler.setNestedScrollingEnabled(false);
        // Three columns, so the ten categories fill four rows, the last holding one cell.
        mSubRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mSubRecycler.setAdapter(subAdapter);

        //加载广告
        loadAdvert();
    }

    @Override
    protected void initSizes() {
        super.initSizes();
    }

    @Override
    protected void initData() {
        super.initData();

        holder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight));

        //搜索窗体
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                ((int)(screenWidth * 0.9)) ,
                ((int)(layoutWidth * 0.8)));
        // The search bar is 90% of the screen width and 80% of layoutWidth high, e.g. screenWidth
        // 1080 and layoutWidth 100 give 972 by 80.
        llParams.gravity = Gravity.CENTER_HORIZONTAL;
        llParams.setMargins(0, 20, 0, 20);
        searchLayout.setLayoutParams(llParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        // A radius of layoutWidth is more than half the bar's 0.8 × layoutWidth height, so both
        // ends come out fully rounded.
        gradientDrawable.setCornerRadius(layoutWidth);
        searchLayout.setBackground(gradientDrawable);

        //搜索图标
        Drawable drawable = getResources().getDrawable(R.mipmap.search_gray);
        // setCompoundDrawables draws the drawable with its own bounds, so they must be set here;
        // layoutWidth 90 gives a 30 by 30 icon.
        drawable.setBounds(0, 0, (layoutWidth / 3), (layoutWidth / 3));
        // setTint exists only from API 21, so older devices show the icon untinted.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            drawable.setTint(getResources().getColor(R.color.yellowb));
        }
        searchHint.setCompoundDrawables(drawable, null, null, null);
        searchHint.setCompoundDrawablePadding(10);

        //搜索按钮
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setColor(getResources().getColor(R.color.yellowb));
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the right-hand corners are rounded, matching the bar's right end.
        buttonDrawable.setCornerRadii(new float[] {0, 0, layoutWidth, layoutWidth, layoutWidth, layoutWidth, 0, 0});
        searchBtn.setBackground(buttonDrawable);

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        TypePagerAdapter pagerAdapter = new TypePagerAdapter(fragmentManager);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(selectedIndex);

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new TypeTitleAdapter());
        mSubIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mSubIndicator, mViewPager);
        pagerAdapter.notifyDataSetChanged();

        // The grid-opening button is 70% of layoutWidth wide with layoutWidth/8 padding, e.g. 100
        // gives 70 wide with 12 padding.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(0.7 * layoutWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 10, 15, 10);
        mSubBtn.setLayoutParams(params);
        int padding = layoutWidth / 8;
        mSubBtn.setPadding(padding, padding, padding, padding);

        RelativeLayout.LayoutParams selBtnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(0.8 * layoutWidth));
        // The confirm button sits on the bottom edge of the grid panel, raised by a quarter of
        // layoutWidth.
        selBtnParams.setMargins(20, 0, 20, layoutWidth / 4);
        selBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mSubSelBtn.setLayoutParams(selBtnParams);
        GradientDrawable selBkg = new GradientDrawable();
        selBkg.setColor(getResources().getColor(R.color.pink));
        selBkg.setCornerRadius(15);
        mSubSelBtn.setBackground(selBkg);
    }

    /**
     * Branches on the clicked view's id; only the three views wired in the binding reach here.
     */
    public void onClick(View v) {
        if(v.getId() == R.id.type_search_layout) {
            //产品搜索
            Intent intent = new Intent(getContext(), SearchActivity.class);
            startActivity(intent);
        } else if(v.getId() == R.id.type_sub_btn) {
            //获取当前页面的下标
            selectedIndex = mViewPager.getCurrentItem();
            //选择当前下标
            selectCategory(selectedIndex);
            //显示分类列表
            mSubLayout.setVisibility(View.VISIBLE);
        } else if(v.getId() == R.id.type_sub_sel_btn) {
            //关闭分类列表
            mSubLayout.setVisibility(View.GONE);
            //选择页面下标
            mViewPager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Clears every flag and then sets the one at index, so exactly one cell shows the check mark;
     * an out-of-range index is caught and printed, leaving all flags cleared and the grid not
     * redrawn.
     */
    private void selectCategory(int index) {
        try {
            if (categories != null) {
                for (CategoryType cate : categories) {
                    cate.setSelected(false);
                }

                categories.get(index).setSelected(true);
                subAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //数据适配器
    private class TypePagerAdapter extends FragmentPagerAdapter {
        public TypePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page is a new TypeSubFragment carrying the category id; the pager asks for one
            // only when no fragment exists yet for that position.
            return TypeSubFragment.newInstance(categories.get(position).getId());
        }

        @Override
        public long getItemId(int position) {
            // The fragment tag is built from this id, so a page's fragment is found again by its
            // position.
            return position;
        }
    }

    //指示栏适配器
    private class TypeTitleAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
            pagerTitleView.setNormalColor(getResources().getColor(R.color.darkgray));
            pagerTitleView.setSelectedColor(getResources().getColor(R.color.pinkb));
            pagerTitleView.setText(categories.get(index).getTitle());
            pagerTitleView.setTextSize(14);
            // index is captured per title, so a tap jumps the pager straight to that category.
            pagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
            pagerTitleView.setBackgroundColor(Color.TRANSPARENT);
            return pagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(new Integer[]{getResources().getColor(R.color.pinkb)});
            indicator.setLineHeight(3.0F);
            return indicator;
        }
    }
}
