/*
 * A Glide bitmap transformation that centre-crops to the target size and then draws the image
 * through a rounded-rectangle path, with a radius for each corner. Glide compares instances with
 * equals and hashCode to find memory-cached results, and uses updateDiskCacheKey for disk-cached
 * ones. All three depend on the radii, so loads with different corners never share a cached
 * bitmap.
 */
package com.norsalix.tiansehaiyang.by.number.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Centre-crops the image to the target size and rounds its corners. Radii are in px, clockwise
 * from the top left: top left, top right, bottom right, bottom left.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Mixed into the hash and the disk key, so this transform's keys differ from those of other
     * transformations.
     */
    private static final String ID = "core.glide.RoundedCornersTransform";

    private final float[] radii;

    public RoundedCornersTransform(Context context, float radius) {
        this(context, new float[]{radius, radius, radius, radius});
    }

    public RoundedCornersTransform(Context context, float[] radii) {
        this.radii = radii;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first, so the rounded corners fall on the final bitmap's edges.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The output is taken from Glide's pool at the cropped size; ARGB_8888 keeps an alpha
        // channel, so the cut-off corners stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Path.addRoundRect takes an x and a y radius for each corner, so each radius is written
        // twice. For example, {15, 15, 0, 0} becomes {15, 15, 15, 15, 0, 0, 0, 0}.
        float[] corners = new float[8];
        for (int i = 0; i < 4; i++) {
            corners[2 * i] = radii[i];
            corners[2 * i + 1] = radii[i];
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), corners, Path.Direction.CW);
        // Only the pixels inside the path are painted from the shader; the anti-alias flag smooths
        // the curves.
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal when their radii match element by element.
        return o instanceof RoundedCornersTransform && Arrays.equals(radii, ((RoundedCornersTransform) o).radii);
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Arrays.hashCode(radii);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The same ID and radii text as the hash, so the disk cache separates results the same way
        // the memory cache does.
        messageDigest.update((ID + Arrays.toString(radii)).getBytes(Charset.forName("UTF-8")));
    }
}
