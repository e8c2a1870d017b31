package com.norsalix.tiansehaiyang.by.number.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norsalix.tiansehaiyang.by.number.core.R;

/**
 * Fills itself with the theme colour down to an arc that bulges from its bottom corners to its
 * bottom middle.
 */
public class ArcLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.theme));
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The straight part ends at two thirds of the height; the arc reaches the bottom edge.
        float edge = h * 2 / 3f;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, edge);
        path.quadTo(w / 2f, h + (h - edge), 0, edge);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
