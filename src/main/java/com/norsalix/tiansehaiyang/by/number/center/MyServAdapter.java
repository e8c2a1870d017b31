/*
 * Binds each MyServType entry into a list row: the icon is sized to 80% of the screen width and
 * centered, the title is set, and a small dot in the theme color is shown only for entries marked
 * selected.
 */
package com.norsalix.tiansehaiyang.by.number.center;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;

import java.util.List;

public class MyServAdapter extends BaseAdapter<MyServType> {
    public MyServAdapter(int layoutResId, @Nullable List<MyServType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, MyServType item) {
        super.convert(helper, item);
        ImageView imageView = helper.getView(R.id.my_serv_icon);
        imageView.setImageResource(item.getIconRes());
        // The width is in pixels from screenWidth, e.g. 1080 * 0.8 = 864, and the cast drops any
        // fraction; the margins below are raw pixels too.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);

        lp.gravity = Gravity.CENTER;
        lp.setMargins(0, 10, 0, 15);
        imageView.setLayoutParams(lp);

        helper.setText(R.id.my_serv_name, item.getTitle());
        if (item.isSelected()) {
            TextView redDot = helper.getView(R.id.my_serv_dot);
            redDot.setVisibility(View.VISIBLE);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getContext().getResources().getColor(R.color.theme));
            // A radius of 100 exceeds half of a small dot's size, so the background draws as a
            // circle or pill.
            gradientDrawable.setCornerRadius(100);
            redDot.setBackground(gradientDrawable);
            helper.getView(R.id.my_serv_dot).setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so the dot must be hidden explicitly or a row last used for a
            // selected entry would keep showing it.
            helper.getView(R.id.my_serv_dot).setVisibility(View.GONE);

        }

    }
}
