/*
 * Collects window settings through setters and applies them in onStart, so they take effect when
 * the dialog next starts, not when they are set. setDialogView must come before
 * setViewClickListener and setCancelView, because both look up children of that view. The enter
 * animation runs on the content view at each start: SlideBottom moves it up from one own height
 * below its place, and any other type fades it from transparent to opaque.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.norsalix.tiansehaiyang.by.number.core.view.dialog.anim.AnimType;

/**
 * Dialog around one content view. Size, gravity, dimming and the enter animation are applied to
 * the window each time the dialog starts.
 */
public class CustomDialog extends Dialog {

    private View dialogView;
    /**
     * Both are passed as given to Window.setLayout, so they may be pixel sizes or the MATCH_PARENT
     * and WRAP_CONTENT constants. Each stays 0 until its setter is called.
     */
    private int windowWidth, windowHeight;
    /**
     * Stays 0, which is Gravity.NO_GRAVITY, until setGravity is called.
     */
    private int gravity;
    private float dimAmount;
    private boolean dimBehind, fullScreen;
    private AnimType animType;
    private int animDuration;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setDialogView(View view) {
        dialogView = view;
        setContentView(view);
    }

    public void setViewClickListener(int viewId, View.OnClickListener listener) {
        // Needs setDialogView first and an id that exists inside that view.
        dialogView.findViewById(viewId).setOnClickListener(listener);
    }

    /**
     * Tapping the view cancels the dialog. Several views may be set.
     */
    public void setCancelView(int viewId) {
        dialogView.findViewById(viewId).setOnClickListener(v -> cancel());
    }

    public void setHeight(int height) {
        windowHeight = height;
    }

    public void setWidth(int width) {
        windowWidth = width;
    }

    public void setShowAnim(AnimType animType, int duration) {
        this.animType = animType;
        this.animDuration = duration;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setDimBehind(boolean dimBehind) {
        this.dimBehind = dimBehind;
    }

    public void setCancelOnOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setShowListener(DialogInterface.OnShowListener listener) {
        setOnShowListener(listener);
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setLayout(windowWidth, windowHeight);
        window.setGravity(gravity);
        // The flag is added or cleared at each start, so changing dimBehind between shows takes
        // effect the next time the dialog starts.
        if (dimBehind) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (dialogView != null && animType != null) {
            Animation animation = animType == AnimType.SlideBottom
                    ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0)
                    : new AlphaAnimation(0, 1);
            // The duration is in milliseconds. A duration of 0 makes the view appear in its final
            // state at once.
            animation.setDuration(animDuration);
            dialogView.startAnimation(animation);
        }
    }
}
