/*
 * Full-screen dialog with a heavy 0.8 dim showing one centered image at 90% of the screen width,
 * with a close icon half a unit square placed above it at the right edge of the parent. Tapping
 * the image goes to the listener's onClick, and tapping the close icon dismisses the dialog.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norsalix.tiansehaiyang.by.number.core.R;

public class NineFunDialog extends BaseDialog {
    public NineFunDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData(Object... data) {
        super.initData(data);
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_ninefun;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        bindClick(R.id.d_nine_fun_img);
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView ivImg = findView(R.id.d_nine_fun_img);
        // For screenWidth 1080 the image is 972 wide, and its height wraps its content.
        RelativeLayout.LayoutParams imgLp = new RelativeLayout.LayoutParams((int)(screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivImg.setLayoutParams(imgLp);
        int cug = unit / 2;
        ImageView ivClose = findView(R.id.d_nine_fun_close);
        RelativeLayout.LayoutParams close = new RelativeLayout.LayoutParams(cug,cug);
        // The right and bottom margins of one unit set the icon in from the right edge and up from
        // the top of the image.
        close.setMargins(0,0,unit,unit);
        close.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close.addRule(RelativeLayout.ABOVE,R.id.d_nine_fun_img);
        ivClose.setLayoutParams(close);
        // The close icon calls dismiss itself instead of going through bindClick, so the
        // listener's onClick never sees this view.
        ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    protected float getDimAmount() {
        return 0.8f;
    }
}
