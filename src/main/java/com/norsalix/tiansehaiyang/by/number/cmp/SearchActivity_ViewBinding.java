/*
 * ButterKnife binding for the search screen. The constructor finds every required view by id and
 * assigns it to the matching SearchActivity field. One debouncing click listener sends clicks from
 * the search box, the guide "more" link, the history clear button and the move-to-top button to
 * target.onClicked. The search box also reports editor actions and focus changes to the activity
 * itself, and the search button's touches go to target.onTouched. unbind nulls all the fields and
 * throws if called twice.
 */
package com.norsalix.tiansehaiyang.by.number.cmp;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalix.tiansehaiyang.by.number.core.view.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        // A single listener instance serves four views, so onClicked must tell them apart by the
        // view it receives.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        };
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
        // Taps on the box go to onClicked as well as to the focus listener, because a tap on a box
        // that already has focus produces a click but no focus change.
        target.mSearchEdit.setOnClickListener(click);
        // Passing target requires SearchActivity to implement OnEditorActionListener and
        // OnFocusChangeListener. The keyboard's action key and focus changes on the box are
        // handled there.
        target.mSearchEdit.setOnEditorActionListener(target);
        target.mSearchEdit.setOnFocusChangeListener(target);
        target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtn'", TextView.class);
        // The touch listener returns whatever onTouched returns; returning true consumes the
        // touch, so the button's own click handling does not run.
        target.mSearchBtn.setOnTouchListener((p0, p1) -> target.onTouched(p0, p1));
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", LinearLayout.class);
        target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
        target.mGonglueLayout = Utils.findRequiredViewAsType(source, R.id.search_gonglue_layout, "field 'mGonglueLayout'", LinearLayout.class);
        target.mGonglueMore = Utils.findRequiredViewAsType(source, R.id.search_gonglue_more, "field 'mGonglueMore'", TextView.class);
        target.mGonglueMore.setOnClickListener(click);
        target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", LinearLayout.class);
        target.mHistoryText = Utils.findRequiredViewAsType(source, R.id.search_history_text, "field 'mHistoryText'", TextView.class);
        target.mHistoryClear = Utils.findRequiredViewAsType(source, R.id.search_history_clear, "field 'mHistoryClear'", TextView.class);
        target.mHistoryClear.setOnClickListener(click);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.mSortLayout = Utils.findRequiredViewAsType(source, R.id.search_sort_layout, "field 'mSortLayout'", LinearLayout.class);
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.search_sort_group, "field 'mGroup'", RadioGroup.class);
        target.mRadioBtna = Utils.findRequiredViewAsType(source, R.id.search_sort_a, "field 'mRadioBtna'", RadioButton.class);
        target.mRadioBtnb = Utils.findRequiredViewAsType(source, R.id.search_sort_b, "field 'mRadioBtnb'", RadioButton.class);
        target.mRadioBtnc = Utils.findRequiredViewAsType(source, R.id.search_sort_c, "field 'mRadioBtnc'", RadioButton.class);
        target.mSortText = Utils.findRequiredViewAsType(source, R.id.search_sort_text, "field 'mSortText'", TextView.class);
        target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.search_switch_btn, "field 'mSwitchBtn'", SwitchButton.class);
        target.advContent = Utils.findRequiredViewAsType(source, R.id.search_adv_content, "field 'advContent'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // Looked up under R.id.base_activity_move_top, which must also be present in the search
        // layout, or this lookup throws.
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.base_activity_move_top, "field 'moveTop'", FrameLayout.class);
        target.moveTop.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated call throw above.
        this.target = null;

        // Every field assigned in the constructor is nulled here, so a field added there needs a
        // matching line.
        target.mSearchEdit = null;
        target.mSearchBtn = null;
        target.mSearchLayout = null;
        target.mSearchIcon = null;
        target.mGonglueLayout = null;
        target.mGonglueMore = null;
        target.mHistoryLayout = null;
        target.mHistoryText = null;
        target.mHistoryClear = null;
        target.mFlowLayout = null;
        target.mSortLayout = null;
        target.mGroup = null;
        target.mRadioBtna = null;
        target.mRadioBtnb = null;
        target.mRadioBtnc = null;
        target.mSortText = null;
        target.mSwitchBtn = null;
        target.advContent = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.moveTop = null;
    }
}
