/*
 * A single prize cell for the rotary grid, inflated from a layout into a background, a square
 * image and a name label. The image side is three fifths of the unit size from AppUtils. The image
 * and name can come from XML attributes when the cell is built. They can also be set later through
 * setName, loadImage or showDefaultPrize, while setFocused swaps the background art between the
 * focused and normal states. Any exception in the constructor is caught, so the child views can
 * stay unbound, and every public setter checks its view for null.
 */
package com.norsalix.tiansehaiyang.by.number.core.view.rotary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.tiansehaiyang.by.number.core.R;
import com.norsalix.tiansehaiyang.by.number.core.glide.GlideLoader;
import com.norsalix.tiansehaiyang.by.number.core.util.AppUtils;

public class LuckyRotaryItemView extends RelativeLayout implements FocusableItem {

    /**
     * Order matters: the constructor reads index 0 as the prize drawable through getDrawable(0)
     * and index 1 as the name through getString(1).
     */
    private static final int[] ATTRS = {R.attr.prizeImg, R.attr.prizeName};

    /**
     * Filled in the constructor before initView runs, because initView derives the image size from
     * it.
     */
    private int size;

    private View itemBg;
    private ImageView image;
    private TextView nameText;

    public LuckyRotaryItemView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_lucky_rotary_item, this);
        itemBg = findViewById(R.id.item_bg);
        findViewById(R.id.overlay);
        nameText = findViewById(R.id.item_name);
        image = findViewById(R.id.item_image);

        // Integer arithmetic rounds down, so for a unit size of 100 px the image is 100 * 3 / 5 =
        // 60 px square, and for 101 px it is 303 / 5 = 60 px.
        int imgSize = size * 3 / 5;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgSize, imgSize);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        image.setLayoutParams(params);
    }

    public LuckyRotaryItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyRotaryItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any failure from here on is printed and swallowed, so the cell may be left without some
        // of its views; the null checks in the public methods guard against that.
        try {
            size = AppUtils.getUnitSize(context);
            initView(context);
            // The one-argument constructor passes null here, so such a cell stays blank until the
            // setters fill it.
            if (attrs != null) {
                TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
                if (a != null) {
                    Drawable drawable = a.getDrawable(0);
                    if (drawable != null) {
                        image.setImageDrawable(drawable);
                    }

                    String name = a.getString(1);
                    if (name != null) {
                        nameText.setText(name);
                    }
                    // Recycling hands the TypedArray back to the framework, so it must come after
                    // both reads.
                    a.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDefaultPrize() {
        if (image != null) {
            image.setImageResource(R.mipmap.prize_hb);
        }
    }

    /**
     * size is the requested width and height passed to GlideLoader; it is separate from the field
     * of the same name.
     */
    public void loadImage(int size, String img) {
        if (image != null) {
            GlideLoader.loadImage(getContext(), img, size, size, image);
        }
    }

    public void setName(String name) {
        if (nameText != null) {
            nameText.setText(name);
        }
    }

    @Override
    public void setFocused(boolean focused) {
        if (itemBg != null) {
            itemBg.setBackgroundResource(focused ? R.mipmap.lucky_prize_bg_focused : R.mipmap.lucky_prize_bg_normal);
        }
    }
}
