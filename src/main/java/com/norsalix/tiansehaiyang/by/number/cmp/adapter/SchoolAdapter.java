/*
 * Binds school rows as a wide banner image plus a title. The banner image is loaded directly
 * through Glide from the item's resource id, with fixed size and caching options.
 */
package com.norsalix.tiansehaiyang.by.number.cmp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
        int w = BaseApplication.getScreenWidth();
        // The banner is the full screen width and two sevenths of it high. A 1080 px screen gives
        // 1080 by 308 after integer division.
        int h = w * 2 / 7;
        ImageView img = helper.getView(R.id.school_item_img);
        // The memory cache is skipped while the disk cache stores everything. The bitmap is sized
        // to w by h and given a RoundedCornersTransform of 15.0F.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .override(w, h)
                .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .transform(new RoundedCornersTransform(getContext(), 15.0F));
        // getResid is boxed with Integer.valueOf, so Glide's Integer overload treats it as a
        // resource id.
        com.bumptech.glide.Glide.with(getContext())
                .asBitmap()
                .load(Integer.valueOf(item.getResid()))
                .apply(requestOptions)
                .into(img);


        helper.setText(R.id.school_item_title, item.getLtitle());
    }
}
