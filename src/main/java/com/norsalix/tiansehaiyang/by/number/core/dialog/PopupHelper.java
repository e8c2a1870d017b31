/*
 * Builder-style wrapper around a PopupWindow shown as a drop-down from an anchor view. Each setter
 * stores its value and returns this for chaining. show creates the PopupWindow on its first call
 * and reuses it afterwards. When dimAmount is above zero, the host activity's window alpha
 * animates from 1 down to dimAmount over 300 ms on show, and back to 1 on dismiss, in place of a
 * dim layer.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper{

    private Activity activity;
    private View contentView;
    private PopupWindow popupWindow;
    /**
     * Width and height are read only when the popup is first created, so changing them after the
     * first show does not resize it; gravity, anchor and offsets are read on every show.
     */
    private int width,height,gravity;
    private View anchorView;
    private float dimAmount = 0f;
    private int xOffset = 0,yOffset = 0;

    public PopupHelper(Activity context, View view) {
        this.activity = context;
        this.contentView = view;
    }

    public PopupHelper setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public PopupHelper setHeight(int height) {
        this.height = height;
        return this;
    }

    private void animateAlpha(float from, float to, int duration) {
        // lp is fetched once, and its alpha is changed and reapplied on each frame, since the
        // window picks up the change only through setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        ValueAnimator va = ValueAnimator.ofFloat(from, to);
        va.setDuration(duration);
        va.addUpdateListener(valueAnimator -> {
            lp.alpha = (float) valueAnimator.getAnimatedValue();
            activity.getWindow().setAttributes(lp);
        });
        va.start();
    }

    public PopupHelper setAnchor(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public PopupHelper setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupHelper setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }


    public PopupHelper setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public PopupHelper setWidth(int width) {
        this.width = width;
        return this;
    }

    private PopupWindow createPopup(){
        PopupWindow pw = new PopupWindow(activity);
        pw.setContentView(contentView);
        pw.setWidth(width);
        pw.setHeight(height);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        // An empty ColorDrawable gives the popup a transparent background.
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setOnDismissListener(()->{
            if (dimAmount > 0)
                animateAlpha(dimAmount,1, 300);
        });
        return pw;
    }

    public PopupHelper show(){
        if (popupWindow == null){
            popupWindow = createPopup();
        }
        // Checking isShowing keeps a repeated show from reshowing the popup or rerunning the dim
        // animation while it is already up.
        if (!popupWindow.isShowing()){
            popupWindow.showAsDropDown(anchorView,xOffset,yOffset,gravity);
            if (dimAmount > 0)
                animateAlpha(1,dimAmount, 300);
        }

        return this;
    }

    public void dismiss(){
        if (popupWindow != null) popupWindow.dismiss();
    }
}
