/*
 * Sets up a BaseQuickAdapter whose holders are BaseVH, so subclasses receive BaseVH in convert,
 * and stores the layout unit size and the screen width when it is constructed. Images load through
 * Glide, either with the shared loader or with the app's default options plus a rounded-corner
 * transform.
 */
package com.norsalix.tiansehaiyang.by.number.core.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.glide.RoundedCornersTransform;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;

import java.util.List;

/**
 * Base of the app's list adapters: one item layout, the layout unit and screen width as fields,
 * and image helpers.
 */
public class BaseAdapter<T> extends BaseQuickAdapter<T, BaseVH> {

    public int unitSize;
    public int screenWidth;

    public BaseAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        // Both sizes are set here before onInit runs, so subclasses can already use them in
        // onInit.
        unitSize = AppUtils.getUnitSize(BaseApplication.getAppContext());
        screenWidth = BaseApplication.getScreenWidth();
        onInit();
    }

    /**
     * Runs once from the constructor; subclasses register their child click ids here.
     */
    protected void onInit() {
    }

    @Override
    protected void convert(@NonNull BaseVH helper, T item) {
    }

    @NonNull
    @Override
    protected BaseVH createBaseViewHolder(@NonNull View view) {
        // Returning BaseVH here matches the adapter's second type parameter, so every holder the
        // list creates is a BaseVH.
        return new BaseVH(view);
    }

    protected Context getAdapterContext() {
        return getContext();
    }

    protected Resources getResources() {
        return getContext().getResources();
    }

    protected void loadImage(ImageView imageView, String url) {
        GlideLoader.loadImage(getContext(), url, imageView);
    }

    /**
     * Radii in px, clockwise from the top left.
     */
    protected void loadImage(ImageView imageView, String url, float[] radii) {
        // transform is applied to a clone of the shared options, so the rounded corners belong to
        // this request only.
        Glide.with(getContext()).load(url)
                .apply(BaseApplication.getGlideOptions().clone().transform(new RoundedCornersTransform(getContext(), radii)))
                .into(imageView);
    }
}
