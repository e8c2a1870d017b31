/*
 * Draws a two-state toggle whose look depends only on the checked flag and the view size: a
 * pill-shaped track in the theme colour or light grey, and a white thumb at the right or left end.
 * The click listener set in the constructor flips the flag through setChecked and only then calls
 * the listener, so the listener sees the new state. Calling setChecked from code redraws the view
 * but does not call the listener.
 */
package com.norsalix.tiansehaiyang.by.number.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norsalix.tiansehaiyang.by.number.core.R;

/**
 * A toggle drawn as a rounded track with a round thumb. A tap flips it and tells the listener;
 * setChecked only sets the state.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Another setOnClickListener call on this view would replace this one, and taps would stop
        // toggling.
        setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(checked ? getResources().getColor(R.color.theme) : Color.LTGRAY);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The thumb is 4px short of half the height, leaving a 4px rim of track. On a 60px-high
        // view it has radius 26 and its centre is 30px from the end.
        float r = h / 2 - 4;
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
