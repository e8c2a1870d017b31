package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.n.j;
import com.bumptech.glide.s.f;
import com.norsalix.tiansehaiyang.by.number.cmp.R;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.adapter.BaseVH;
import com.norsalix.tiansehaiyang.by.number.core.bean.SchoolBean;
import com.norsalix.tiansehaiyang.by.number.core.glide.RoundedCornersTransform;

import java.util.List;

public class SchoolAdapter extends BaseAdapter<SchoolBean> {

    public SchoolAdapter(int layoutResId, @Nullable List<SchoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, SchoolBean item) {
        super.convert(helper, item);
        // The banner spans the full screen width, and its height derives from that width.
        int w = BaseApplication.getScreenWidth();
        // Integer 2:7 ratio: a width of 1080 gives 2160/7 = 308, with the fraction dropped.
        int h = w * 2 / 7;
        ImageView img = helper.getView(R.id.school_item_img);
        f requestOptions = new f()
                .a(true)
                .a(w, h)
                .a(j.a).b()
                .a(new RoundedCornersTransform(getContext(), 15.0F));
        com.bumptech.glide.e.e(getContext())
                .b()
                .a(Integer.valueOf(item.getResid()))
                .a(requestOptions)
                .a(img);


        helper.setText(R.id.school_item_title, item.getLtitle());
    }
}
