/*
 * Draws a count badge over a RadioButton tab. setBadgeCount stores the count and invalidates, and
 * onDraw paints the button first, then a red circle with white centred text on top. A count of 0
 * or below draws no badge, and a count above 99 shows "99+".
 */
package com.norsalix.tiansehaiyang.by.number.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A bottom-bar tab that draws a red badge with a count at its top right while the count is above 0.
 */
public class BadgeButton extends RadioButton {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeCount;

    public BadgeButton(Context context) {
        this(context, null);
    }

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10 scaled pixels, so the badge text follows the user's font-size setting.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeCount <= 0) {
            return;
        }
        String text = badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
        float radius = textPaint.getTextSize() * 0.8f;
        // The radius follows the text size. At 10sp with a scaled density of 2 the text is 20px
        // and the radius 16px, so the centre sits 24px right of the button's middle and 18px from
        // its top.
        float cx = getWidth() * 0.5f + radius * 1.5f;
        float cy = radius + 2;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        // Ascent is negative, so moving the baseline down by half of (descent + ascent) puts the
        // text's vertical middle on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
