/*
 * Footer view for lists that load more items, built from a spinner and a text label. reset hides
 * both, showLoading shows the spinner with a "loading" label, and loadComplete hides the spinner
 * and shows a "load complete" label.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.norsalix.tiansehaiyang.by.number.core.R;

public class EasyLoadMoreView extends FrameLayout implements LoadMoreView {

    private View rootView;
    private SpinKitView loadingView;
    private TextView textView;

    public EasyLoadMoreView(Context context) {
        this(context, null);
    }

    public EasyLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When inflate is given this as parent, it attaches the layout and returns this view, so
        // rootView is this FrameLayout itself.
        rootView = inflate(context, R.layout.layout_refresh_more, this);
        textView = rootView.findViewById(R.id.ref_more_text);
        loadingView = rootView.findViewById(R.id.ref_more_kit);
    }

    /**
     * Hides both views. The "load more" text is set only so it is ready when the label is next
     * shown.
     */
    @Override
    public void reset() {
        loadingView.setVisibility(INVISIBLE);
        textView.setVisibility(INVISIBLE);
        textView.setText("加载更多");
    }

    @Override
    public void loadComplete() {
        loadingView.setVisibility(INVISIBLE);
        textView.setVisibility(VISIBLE);
        textView.setText("加载完成");
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        textView.setVisibility(VISIBLE);
        textView.setText("加载中...");
    }

}
