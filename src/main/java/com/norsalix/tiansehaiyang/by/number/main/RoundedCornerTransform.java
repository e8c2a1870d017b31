/*
 * Center-crops each image to Glide's requested size, then paints it through a bitmap shader as a
 * rounded rectangle onto an ARGB_8888 bitmap, taken from Glide's pool when one of the same size is
 * free or newly created otherwise. The corner radius is a static field, so every constructor call
 * changes it for all instances.
 */
package com.norsalix.tiansehaiyang.by.number.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 圆角效果
 */

public class RoundedCornerTransform extends BitmapTransformation {

    /**
     * Shared by every instance and read by the static roundBitmap; 20 is used until a constructor
     * supplies another value.
     */
    private static float radius = 20f;

    public RoundedCornerTransform(Context context) {
        // Passes the current static value back in, so this constructor keeps whatever radius was
        // last set rather than restoring 20.
        this(context, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the rounded rectangle
        // below matches the displayed size.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    public RoundedCornerTransform(Context context, float radius) {
        RoundedCornerTransform.radius = radius;
    }


    /**
     * 按半径为图片绘制圆角
     *
     * @param pool    Glide对图片的缓存池
     * @param bitmap  原图
     * @return RoundBitmap
     */
    private static Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (null == bitmap)
            return null;
        // Asks the pool for a bitmap with the cropped size so a recycled one can be reused; a
        // newly created bitmap is the fallback.
        Bitmap bmp = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (bmp == null)
            bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        // The shader fills shapes with the source pixels; since the rectangle matches the source
        // size, clamping only affects the outermost edge.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        //用于防止边缘的锯齿
        paint.setAntiAlias(true);
        // The rectangle spans the whole source, so only the four corners, trimmed by the radius,
        // are left undrawn.
        RectF rect = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        //绘制布局圆角
        canvas.drawRoundRect(rect, radius, radius, paint);
        return bmp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
