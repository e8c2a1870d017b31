/*
 * Binds each menu string into one row and places its text. The divider under the row is hidden on
 * the final row only. onInit registers the row view as a child-click target, and convert runs for
 * each bound row.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;

import java.util.List;

public class MenuAdapter extends BaseAdapter<String> {

    /**
     * Holds the same list reference passed to the constructor. convert reads only its size, to
     * detect the final row.
     */
    private List<String> beans;

    public MenuAdapter(int listLayoutResId, @Nullable List<String> data) {
        super(listLayoutResId, data);
        this.beans = data;
    }

    @Override
    protected void onInit() {
        addChildClickViewIds(R.id.menu_item);
    }

    @Override
    protected void convert(BaseVH helper, String item) {
        super.convert(helper, item);
        int layoutPosition = helper.getLayoutPosition();
        TextView textView = helper.getView(R.id.menu_item_text);

        // The text fills the width, is unitSize tall and is inset on the left by a third of
        // unitSize. With unitSize 90 the text is 90 high and 30 in.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, unitSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.setMargins(unitSize / 3, 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText(item);
        // Only the final row's divider is made transparent (color 0); the others keep the layout's
        // bgcolor.
        if (layoutPosition == beans.size() - 1) {
            helper.getView(R.id.menu_item_line).setBackgroundColor(Color.TRANSPARENT);
        } else {
            helper.getView(R.id.menu_item_line).setBackgroundColor(getResources().getColor(R.color.bgcolor));
        }
    }
}
