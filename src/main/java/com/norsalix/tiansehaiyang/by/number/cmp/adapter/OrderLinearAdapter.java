/*
 * Binds order rows: an image, title, order number, deal amount, a colored status badge, a points
 * label, and creation and arrival times. convert maps the item's dstatus to a status text, a
 * points label, a time label and a color resource. The badge, the points text and outline, and the
 * time line all read those four values. Views that a status leaves without text are cleared
 * explicitly, so a row never keeps content from a previous bind.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.OrderBean;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;

import java.util.List;

public class OrderLinearAdapter extends BaseAdapter<OrderBean> {
    public OrderLinearAdapter(int resLayout, @Nullable List<OrderBean> data) {
        super(resLayout, data);
    }

    @Override
    protected void convert(BaseVH helper, OrderBean item) {
        super.convert(helper, item);
        int position = helper.getLayoutPosition();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Top margin on row 0 only, bottom margin on every row: 10 px between rows and 10 px above
        // the first.
        if (position == 0) {
            layoutParams.topMargin = 10;
        }
        layoutParams.bottomMargin = 10;
        View layout = helper.getView(R.id.order_list_item_layout);
        layout.setLayoutParams(layoutParams);
        layout.setPadding(20, 20, 20, 20);

        // The image edge is one and a half unitSize, so unitSize 100 gives a 150 square. The
        // status badge reuses this width.
        double imgSize = unitSize * 1.5;

        LinearLayout.LayoutParams layoutParamsImg = new LinearLayout.LayoutParams((int) imgSize, (int) imgSize);
        layoutParamsImg.gravity = Gravity.CENTER_VERTICAL;
        ImageView img = helper.getView(R.id.order_list_item_img);
        img.setLayoutParams(layoutParamsImg);
        GlideLoader.loadImage(getContext(), item.getSicon(), img);

        helper.setText(R.id.order_list_item_title, item.getSname());
        String oid = item.getOid();
        // An empty id and the literal text "null" both show the dashed placeholder.
        if (TextUtils.isEmpty(oid) || oid.equals("null")) {
            oid = "  - -  ";
        }
        helper.setText(R.id.order_list_item_oid, "订单编号:" + oid);
        helper.setText(R.id.order_list_item_price, "成交金额:" + item.getFmoney());
        int dstatus = item.getDstatus();
        String jtime = "";
        String jlabel = "";
        String sstate = "";
        // Only 0, 1 and -1 are mapped. Any other status leaves the three strings empty and color
        // at 0, and that 0 is still passed to getColor below.
        int color = 0;
        switch (dstatus) {
            case 0:
                sstate = "即将到账";
                jlabel = "预计到账";
                jtime = "预计到账时间";
                color = R.color.yellowb;
                break;
            case 1:
                sstate = "已到账";
                jlabel = "已到账";
                jtime = "到账时间";
                color = R.color.greenb;
                break;
            // For -1, jlabel and jtime stay empty, so the points text and the time line are cleared.
            case -1:
                sstate = "订单失效";
                jlabel = "";
                jtime = "";
                color = R.color.grey;
                break;
        }
        TextView tvstate = helper.getView(R.id.order_list_item_state);
        tvstate.setText(sstate);
        GradientDrawable gb = new GradientDrawable();
        gb.setCornerRadius(15);
        gb.setColor(getContext().getResources().getColor(color));
        tvstate.setBackground(gb);
        // The badge is imgSize wide and half a unitSize tall, centered vertically with 10 px above
        // and below. With unitSize 100 it is 150 by 50.
        RelativeLayout.LayoutParams layoutParamsState = new RelativeLayout.LayoutParams((int) imgSize, unitSize / 2);
        layoutParamsState.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParamsState.setMargins(0, 10, 0, 10);
        tvstate.setLayoutParams(layoutParamsState);


        TextView tvjifen = helper.getView(R.id.order_list_item_jifen);
        // An empty label clears both the text and the background. This way a reused row cannot
        // keep an outline from a row with a different status.
        if (TextUtils.isEmpty(jlabel)) {
            tvjifen.setText("");
            tvjifen.setBackground(null);
        } else {
            tvjifen.setText(jlabel + ":" + item.getScode() + "积分");
            tvjifen.setTextColor(getContext().getResources().getColor(color));
            GradientDrawable jifenBg = new GradientDrawable();
            jifenBg.setCornerRadius(15);
            jifenBg.setStroke(2, getContext().getResources().getColor(color));
            tvjifen.setBackground(jifenBg);
            // The cast binds before the multiply, so (int) imgSize is doubled: 150 gives 300.
            RelativeLayout.LayoutParams layoutParamsJifen = new RelativeLayout.LayoutParams((int) imgSize * 2, unitSize / 2);
            layoutParamsJifen.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParamsJifen.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParamsJifen.setMargins(0, 10, 0, 10);
            tvjifen.setLayoutParams(layoutParamsJifen);
        }


        helper.setText(R.id.order_list_item_ctime, "创建时间:" + item.getCtime());

        // The arrival line gets text only when the status supplied a time label; otherwise it is
        // blanked for the same reuse reason.
        if (!TextUtils.isEmpty(jtime)) {
            helper.setText(R.id.order_list_item_jtime, jtime + ":" + item.getJtime());
        } else {
            helper.setText(R.id.order_list_item_jtime, "");
        }
    }
}
