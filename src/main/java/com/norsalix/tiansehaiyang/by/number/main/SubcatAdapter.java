/*
 * Binds one subcategory to a cell of the header's grid: its picture, loaded into an icon that is
 * resized in code, and its name.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.DtkSubcat;

import java.util.List;

public class SubcatAdapter extends BaseAdapter<DtkSubcat> {

    public SubcatAdapter(int layoutResId, @Nullable List<DtkSubcat> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, DtkSubcat item) {
        super.convert(helper, item);
        ImageView icon = helper.getView(R.id.sub_cat_img);

        loadImage(icon, item.getScpic());

        // The icon is 0.8 of unitSize wide, e.g. 80 px when unitSize is 100. It is centred, with
        // 20 above and 10 below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (unitSize * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 20, 0, 10);

        icon.setLayoutParams(params);

        helper.setText(R.id.sub_cat_name, item.getSubcname());
    }
}
