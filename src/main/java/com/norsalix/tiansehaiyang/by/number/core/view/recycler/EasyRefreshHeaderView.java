/*
 * Pull-to-refresh header with an arrow, a spinning loading icon and a label that move through
 * pull, release, refreshing and success states. onPull flips the arrow and text only when the pull
 * crosses maxState while still held. startLoading swaps the arrow for the endlessly rotating icon,
 * complete stops the icon and shows the success text, and reset restores the initial pull state.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.R;

public class EasyRefreshHeaderView extends FrameLayout implements RefreshHeader {

    /**
     * The label texts are static, so every header instance shares them.
     */
    private static String pullText = "下拉加载数据";
    private static String releaseText = "松开刷新数据";
    private static String refreshingText = "正在刷新";
    private static String successText = "刷新成功";
    private Animation rotateUpAnim, rotateDownAnim, rotateInfiniteAnim;
    private View arrowView;
    private View loadingIconView;
    private TextView textView;

    public EasyRefreshHeaderView(Context context) {
        this(context, null);
    }

    public EasyRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 箭头图标向上动画
        rotateUpAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_rotate_up);
        // 箭头图标向下动画
        rotateDownAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_rotate_down);
        // 刷新图标一直旋转动画
        rotateInfiniteAnim = AnimationUtils.loadAnimation(context, R.anim.recycler_rotate_infinite);

        inflate(context, R.layout.layout_refresh_header, this);
        textView = findViewById(R.id.ref_header_text);
        textView.setText(pullText);
        arrowView = findViewById(R.id.ref_header_arrow);
        loadingIconView = findViewById(R.id.loadingIcon);
    }

    @Override
    public void reset() {
        textView.setText(pullText);
        arrowView.setVisibility(VISIBLE);
        arrowView.clearAnimation();
        loadingIconView.setVisibility(INVISIBLE);
        loadingIconView.clearAnimation();
    }

    @Override
    public void onPull(float lastState, float currState, float maxState, boolean isReleased, PullState pullState) {
        // Upward crossing: the previous pull is below the threshold and the current one is at or
        // above it. For example, 90 then 110 with maxState 100 shows the release text and rotates
        // the arrow up.
        if (lastState < maxState && currState >= maxState) {
            // Both branches need a pull still held (not released) and PullState.PULL. Any other
            // crossing leaves the text and arrow as they are.
            if (!isReleased && pullState == PullState.PULL) {
                textView.setText(releaseText);
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateUpAnim);
            }
        } else if (lastState > maxState && currState <= maxState) {
            if (!isReleased && pullState == PullState.PULL) {
                textView.setText(pullText);
                arrowView.clearAnimation();
                arrowView.startAnimation(rotateDownAnim);
            }
        }
    }

    /**
     * Release changes nothing; the shown state stays until startLoading or reset.
     */
    @Override
    public void onRelease() {
    }

    @Override
    public void startLoading() {
        arrowView.setVisibility(INVISIBLE);
        loadingIconView.setVisibility(VISIBLE);
        textView.setText(refreshingText);
        arrowView.clearAnimation();
        loadingIconView.startAnimation(rotateInfiniteAnim);
    }

    @Override
    public void complete() {
        loadingIconView.setVisibility(INVISIBLE);
        loadingIconView.clearAnimation();
        textView.setText(successText);
    }

}
