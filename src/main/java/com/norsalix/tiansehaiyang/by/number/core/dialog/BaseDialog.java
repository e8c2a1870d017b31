/*
 * Abstract template for the app's popup dialogs. Each constructor runs initData, then initView,
 * then initDialog. That order sets the screen sizes and unit before a subclass inflates and sizes
 * its layout, and creates contentView before it is handed to a CustomDialog. Subclasses supply the
 * layout id, width and height, and may override the hooks for animation, gravity, dimming, outside
 * cancel and full screen, which initDialog reads once. Clicks on views registered through
 * bindClick, and the dialog's show and dismiss events, go to the single DialogListener when one is
 * set.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.CallSuper;

import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.view.dialog.CustomDialog;
import com.norsalix.tiansehaiyang.by.number.core.view.dialog.DialogListener;
import com.norsalix.tiansehaiyang.by.number.core.view.dialog.anim.AnimType;

public abstract class BaseDialog{
    public View contentView;
    public DialogListener listener;
    private CustomDialog dialog;
    public int screenWidth,screenHeight,unit;
    /**
     * Because initData runs inside this constructor, a subclass field it assigns must not carry an
     * initializer, since Java runs that initializer afterwards and would overwrite the value.
     */
    public BaseDialog(Context context) {
        this.context = context;
        initData();
        initView();
        initDialog();
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Passes the extra arguments on to initData, so a subclass can read them there (as data[0],
     * for example) before its views are built.
     */
    public BaseDialog(Context context, Object ...obj){
        this.context = context;
        initData(obj);
        initView();
        initDialog();
    }

    private Context context;

    protected void bindClick(int resId) {
        // Does nothing while dialog is null, so subclasses call it in their initDialog override
        // only after super.initDialog has created the CustomDialog.
        if (dialog != null)
            dialog.setViewClickListener(resId, v -> {
                if (listener != null)
                    listener.onClick(v);
            });
    }

    protected void setAnimation(int resId){
        if (dialog != null)
            dialog.setCancelView(resId);
    }

    public void dismiss() {
        if (dialog != null)
            dialog.cancel();
    }

    protected Resources getResources() {
        return context.getResources();
    }

    @CallSuper
    protected void initDialog() {
        // An exception here is printed and swallowed; if it comes from the CustomDialog
        // constructor, dialog stays null and show, dismiss, bindClick and setAnimation then do
        // nothing.
        try {
            dialog = new CustomDialog(context, R.style.Dialog_Transparent);
            dialog.getWindow()
                    .getDecorView()
                    .setPadding(0, 0, 0, 0);
            dialog.setDialogView(contentView);
            dialog.setHeight(getHeight());
            dialog.setWidth(getWidth());
            dialog.setShowAnim(getShowAnim(), getAnimDuration());
            dialog.setGravity(getGravity());
            dialog.setDimAmount(getDimAmount());
            dialog.setDimBehind(isDimBehind());
            dialog.setCancelOnOutside(isCancelOnOutside());
            dialog.setFullScreen(isFullScreen());
            // The listener field is read at the moment of each event, so setListener may be called
            // after construction and still receive onShow and onClose.
            dialog.setShowListener(dialog -> {
                if (listener != null)
                    listener.onShow();
            });
            dialog.setDismissListener(dialog -> {
                if (listener != null)
                    listener.onClose();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 是否全屏,默认否
     */
    protected boolean isFullScreen() {
        return false;
    }

    protected void setBackground(Drawable drawable) {
        if (contentView != null)
            contentView.setBackground(drawable);
    }

    protected abstract int getWidth();

    protected abstract int getLayoutId();

    protected abstract int getHeight();

    /**
     * 点击外部是否能取消，默认不能
     */
    protected boolean isCancelOnOutside() {
        return false;
    }

    protected float getDimAmount() {
        return 0.5f;
    }

    /**
     * 是否模糊背景色，默认不模糊
     */
    protected boolean isDimBehind() {
        return false;
    }

    protected int getAnimDuration() {
        return 500;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    @CallSuper
    protected void initView() {
        // Inflated with a null parent, so the layout root gets no parent layout params; sizing is
        // left to the values passed in initDialog.
        contentView = LayoutInflater.from(context)
                .inflate(getLayoutId(), null);
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void show(){
        if (dialog != null) {
            dialog.show();
        }
    }
    protected AnimType getShowAnim() {
        return AnimType.FadeIn;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Generic so callers assign the result without a cast; it throws NullPointerException if
     * called before initView has set contentView.
     */
    protected <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }

    @CallSuper
    protected void initData(Object ...data) {
        // Subclasses size their windows and views from these three values, which is why this must
        // run before initView.
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        unit = AppUtils.getUnitSize(context);
    }
}
