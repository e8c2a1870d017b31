/*
 * Bottom sheet, full width and one third of the screen tall, offering five share actions, each a
 * TextView with an icon one unit square above its label. Each action view is tagged 0 to 4 and
 * bound to the listener's onClick, so the listener can tell them apart by getTag. The cancel row,
 * one unit tall, is passed to setAnimation instead.
 */
package com.norsalix.tiansehaiyang.by.number.core.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalix.tiansehaiyang.by.number.core.R;

public class ShareDialog extends BaseDialog {
    private TextView tvToken,tvLink,tvWechat,tvQQ,tvSave,tvCancel;

    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * setCompoundDrawables uses the drawable's current bounds, so setBounds must come first or the
     * icon would have empty bounds; size is the icon's width and height in pixels.
     */
    private void setIconText(TextView textView,String text,int drawbaleId,int size){
        Drawable drawable = getContext().getResources().getDrawable(drawbaleId);
        drawable.setBounds(0,0,size,size);
        textView.setCompoundDrawables(null,drawable,null,null);
        textView.setCompoundDrawablePadding(15);
        textView.setText(text);
    }

    @Override
    protected int getHeight() {
        return screenHeight/3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_share;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setAnimation(R.id.dialog_share_cancel);
        bindClick(R.id.dialog_share_token);
        bindClick(R.id.dialog_share_link);
        bindClick(R.id.dialog_share_wechat);
        bindClick(R.id.dialog_share_qq);
        bindClick(R.id.dialog_share_save);
    }

    @Override
    protected void initView() {
        super.initView();
        tvToken = findView(R.id.dialog_share_token);
        // Tags run 0 token, 1 link, 2 WeChat, 3 QQ, 4 save, and a listener reading getTag depends
        // on this order.
        tvToken.setTag(0);
        setIconText(tvToken,"复制淘口令",R.mipmap.ic_share_token,unit);
        tvLink = findView(R.id.dialog_share_link);
        tvLink.setTag(1);
        setIconText(tvLink,"复制链接",R.mipmap.ic_share_link,unit);
        tvWechat = findView(R.id.dialog_share_wechat);
        tvWechat.setTag(2);
        setIconText(tvWechat,"微信好友",R.mipmap.ic_share_wechat,unit);
        tvQQ = findView(R.id.dialog_share_qq);
        tvQQ.setTag(3);
        setIconText(tvQQ,"QQ好友",R.mipmap.ic_share_qq,unit);
        tvSave = findView(R.id.dialog_share_save);
        tvSave.setTag(4);
        setIconText(tvSave,"保存图片",R.mipmap.ic_share_save,unit);
        tvCancel = findView(R.id.dialog_share_cancel);
        // The cancel row is full width and one unit tall, and it is left out of bindClick, so the
        // listener's onClick never receives it.
        tvCancel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,unit));
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
