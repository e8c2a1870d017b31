/*
 * Wraps Glide loads that all start from BaseApplication's shared RequestOptions. Sized and rounded
 * loads clone those options before adding an override or a transform, so the shared object stays
 * unchanged for the plain loads. Rounded loads build their options in rounded(), which turns the
 * four corner flags into radii for RoundedCornersTransform.
 */
package com.norsalix.tiansehaiyang.by.number.core.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norsalix.tiansehaiyang.by.number.core.base.BaseApplication;

/**
 * Glide loads with the app's placeholder. The four booleans pick which corners are rounded: top
 * left, top right, bottom left, bottom right.
 */
public class GlideLoader {

    /**
     * Corner radius in px of loadCornerImage, the radius its cards use.
     */
    private static final float CARD_RADIUS = 15f;

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(BaseApplication.getGlideOptions()).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(BaseApplication.getGlideOptions()).into(imageView);
    }

    public static void loadImage(Context context, String url, int width, int height, ImageView imageView) {
        // The image is decoded at width x height px; without the clone, override would also change
        // every later load made with the shared options.
        Glide.with(context).load(url).apply(BaseApplication.getGlideOptions().clone().override(width, height)).into(imageView);
    }

    public static void loadCornerImage(Context context, String url, boolean tl, boolean tr, boolean bl, boolean br, ImageView imageView) {
        // The radius is fixed at CARD_RADIUS; only the choice of corners comes from the caller.
        Glide.with(context).load(url).apply(rounded(context, CARD_RADIUS, tl, tr, bl, br)).into(imageView);
    }

    /**
     * The int radius is widened to float and used as px.
     */
    public static void loadRounded(Context context, int resId, int radius, boolean tl, boolean tr, boolean bl, boolean br, ImageView imageView) {
        Glide.with(context).load(resId).apply(rounded(context, radius, tl, tr, bl, br)).into(imageView);
    }

    private static RequestOptions rounded(Context context, float radius, boolean tl, boolean tr, boolean bl, boolean br) {
        // The flags arrive as tl, tr, bl, br, but the transform reads its radii clockwise, so bl
        // and br swap places. For example, tl and tr true with a radius of 15 gives {15, 15, 0,
        // 0}, which rounds only the top corners.
        float[] radii = {tl ? radius : 0, tr ? radius : 0, br ? radius : 0, bl ? radius : 0};
        return BaseApplication.getGlideOptions().clone().transform(new RoundedCornersTransform(context, radii));
    }
}
