/*
 * Draws one cell of the category picker grid per CategoryType: a translucent rounded orange
 * background, the title, the icon, and a check mark only on the selected category. It reads the
 * selected flags each time a cell is bound, so callers change a flag and then call
 * notifyDataSetChanged to refresh.
 */
package com.norsalix.tiansehaiyang.by.number.other;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;

import java.util.List;

public class TypeSubAdapter extends BaseAdapter<CategoryType> {
    public TypeSubAdapter(int layoutResId, @Nullable List<CategoryType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, CategoryType item) {
        super.convert(helper, item);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.orange));
        // Alpha 50 out of 255 leaves the orange at roughly a fifth of full opacity.
        gradientDrawable.setAlpha(50);
        gradientDrawable.setCornerRadius(15);
        helper.getView(R.id.type_sub_item).setBackground(gradientDrawable);

        helper.setText(R.id.type_sub_item_name, item.getTitle());

        ImageView typeIcon = helper.getView(R.id.type_sub_item_icon);
        typeIcon.setImageResource(item.getIconRes());
        // Icon width is 70% of unitSize, e.g. 100 gives 70.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int)(0.7 * unitSize), ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconParams.setMargins(0, 30, 20, 30);
        typeIcon.setLayoutParams(iconParams);

        // The check mark is half of unitSize wide at the cell's top right, e.g. unitSize 100 gives
        // 50.
        if(item.isSelected()){
            ImageView selectImage = helper.getView(R.id.type_sub_item_sel);
            RelativeLayout.LayoutParams selParams = new RelativeLayout.LayoutParams(unitSize/2, ViewGroup.LayoutParams.WRAP_CONTENT);
            selParams.setMargins(0, 5, 5, 0);
            selParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            selectImage.setLayoutParams(selParams);
            selectImage.setVisibility(View.VISIBLE);
        } else {
            // Cells are recycled, so the mark must be hidden explicitly or a cell that was once
            // selected would keep showing it.
            helper.getView(R.id.type_sub_item_sel).setVisibility(View.GONE);
        }
    }
}
