/*
 * Binds withdrawal-history rows showing the creation time, amount, review status, a code and a
 * copy button. convert stripes rows by position and maps getDstatus to a status text. onInit runs
 * the base setup and then registers only the copy button for child clicks.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.user.ExchargeBean;

import java.util.List;

public class TixianAdapter extends BaseAdapter<ExchargeBean> {
    public TixianAdapter(int listLayoutResId, @Nullable List<ExchargeBean> data) {
        super(listLayoutResId, data);
    }

    @Override
    protected void onInit() {
        super.onInit();
        addChildClickViewIds(R.id.tixian_his_item_qcode_copy);
    }

    @Override
    protected void convert(BaseVH helper, ExchargeBean item) {
        super.convert(helper, item);
        int position = helper.getLayoutPosition();
        // Even positions use bgcolor and odd ones white, giving alternating stripes. Each row is
        // unitSize tall.
        int bg = position % 2 == 0 ? R.color.bgcolor : R.color.white;
        helper.getView(R.id.tixian_his_item_layout).setBackgroundColor(getContext().getResources().getColor(bg));
        View v = helper.getView(R.id.tixian_his_item_layout);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, unitSize));

        helper.setText(R.id.tixian_his_item_time, item.getCtime());
        helper.setText(R.id.tixian_his_item_money, item.getDmoney());
        String state = "";
        int status = item.getDstatus();
        // Only -1, 0 and 1 have a text; any other status leaves the state empty.
        switch (status) {
            case -1:
                state = "未通过";
                break;
            case 0:
                state = "审核中";
                break;
            case 1:
                state = "已打款";
                break;
        }
        helper.setText(R.id.tixian_his_item_state, state);

        helper.setText(R.id.tixian_his_item_qcode, item.getQcode());
        TextView btnCopy = helper.getView(R.id.tixian_his_item_qcode_copy);
        btnCopy.setText("复制");
        // The button is unitSize wide and 0.4 of it tall; unitSize 100 gives 100 by 40. The radius
        // of 50 exceeds half that height, so both ends draw fully round.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(unitSize, (int) (unitSize * 0.4));
        params.setMargins(10, 0, 10, 0);
        btnCopy.setLayoutParams(params);
        GradientDrawable gb = new GradientDrawable();
        gb.setCornerRadius(unitSize / 2);
        gb.setColor(Color.LTGRAY);
        btnCopy.setBackground(gb);
    }
}
