/*
 * Binds prize-record rows with an icon, a name, a time line and one action button. The button's
 * label, color and enabled state depend on the prize. A row named as the cash type is judged by
 * its state field. Any other prize is judged by comparing its expiry date with the current clock.
 * The single GradientDrawable is colored inside whichever branch runs and is put on the button at
 * the end.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.rotary.CopPrize;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;
import com.norsalix.tiansehaiyang.by.number.core.util.PriceUtils;

import java.util.List;

public class PrizeRecordAdapter extends BaseAdapter<CopPrize> {
    public PrizeRecordAdapter(int layoutResId, @Nullable List<CopPrize> data) {
        super(layoutResId, data);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Every row's button is registered once; convert enables it only while the prize can be
        // claimed or used.
        addChildClickViewIds(R.id.rot_record_item_btn);
    }

    @Override
    protected void convert(BaseVH helper, CopPrize item) {
        super.convert(helper, item);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(unitSize, unitSize);
        params.setMargins(10, 10, 10, 10);
        params.gravity = Gravity.CENTER_VERTICAL;
        ImageView img = helper.getView(R.id.rot_record_item_img);
        img.setLayoutParams(params);

        String sicon = item.getSicon();
        // With no icon URL, the bundled mipmap image is shown instead of a network load.
        if (TextUtils.isEmpty(sicon)) {
            img.setImageResource(R.mipmap.prize_hb);
        } else {
            GlideLoader.loadImage(getContext(), sicon, img);
        }
        TextView tvName = helper.getView(R.id.rot_record_item_name);
        TextView tvTime = helper.getView(R.id.rot_record_item_dtime);
        TextView btnOk = helper.getView(R.id.rot_record_item_btn);


        String name = item.getSname();
        // The button is one and a half unitSize wide and half a unitSize tall; integer math makes
        // unitSize 90 give 135 by 45. It has a 20 px right margin.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(unitSize * 3 / 2, unitSize / 2);
        btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnParams.setMargins(0, 0, 20, 0);
        btnOk.setLayoutParams(btnParams);
        GradientDrawable gb = new GradientDrawable();
        // The radius equals the button's height, which is more than half of it, so both ends draw
        // fully round.
        gb.setCornerRadius(unitSize / 2);

        // getSname must be non-null here. The cash type has its formatted getZk amount prefixed to
        // the name and shows the obtained time. Its state 0 leaves the button claimable.
        if (name.equals("现金红包")) {
            name = PriceUtils.format(item.getZk()) + "元" + name;
            tvTime.setText(item.getDtime() + " 获得");
            if (item.getState() == 0) {
                btnOk.setText("立即领取");
                gb.setColor(getContext().getResources().getColor(R.color.redb));
                // The button takes clicks only here and in the still-usable branch.
                btnOk.setEnabled(true);
            } else {
                btnOk.setText("已领取");
                gb.setColor(getContext().getResources().getColor(R.color.gray));
                btnOk.setEnabled(false);
            }
        } else {
            tvTime.setText(item.getEtime() + " 过期");
            // The expiry is parsed with the yyyy-MM-dd pattern. A prize counts as expired only
            // when the clock is strictly past that value, so an exactly equal time still shows the
            // use button.
            long expireTime = AppUtils.parseTime("yyyy-MM-dd", item.getEtime());
            long ct = System.currentTimeMillis();
            if (ct - expireTime > 0) {
                btnOk.setText("已过期");
                gb.setColor(getContext().getResources().getColor(R.color.gray));
                btnOk.setEnabled(false);
            } else {
                btnOk.setText("立即使用");
                gb.setColor(getContext().getResources().getColor(R.color.redb));
                btnOk.setEnabled(true);
            }
        }

        // The name is set after the branches because the cash branch rewrites it.
        tvName.setText(name);
        btnOk.setBackground(gb);
    }
}
