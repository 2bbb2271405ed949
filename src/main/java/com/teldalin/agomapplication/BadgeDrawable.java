/*
 * Draws a cart count as a red circle with centred bold white text in the top right quarter of its
 * bounds. setCount stores the text and calls invalidateSelf so that the host view redraws. draw
 * paints nothing when the text is empty. setAlpha and setColorFilter have no effect.
 */
package com.teldalin.agomapplication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The cart count drawn as a red circle with white text in the top right corner of the cart icon.
 * A count of "0" draws nothing.
 */
public class BadgeDrawable extends Drawable {

    /**
     * Both paints are built once in the constructor and reused on every draw.
     */
    Paint badgePaint, textPaint;
    /**
     * Starts empty so nothing shows until setCount is called; passing null to setCount would make
     * draw throw a NullPointerException at count.isEmpty().
     */
    String count = "";

    public BadgeDrawable(Context context) {
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(Color.RED);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        // The size is 12 scaled pixels turned into real pixels, so it follows the user's font size
        // setting; with a scaledDensity of 2 the text is 24 px.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCount(String count) {
        this.count = count;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (count.isEmpty() || count.equals("0")) {
            return;
        }
        Rect bounds = getBounds();
        // The radius is a quarter of the shorter side, so the circle spans half of it; for 48x48
        // bounds at the origin the radius is 12 and the centre is (36, 12).
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        Rect textBounds = new Rect();
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        // drawText places the baseline at y, so adding half the text height moves the glyphs down
        // to sit roughly centred on the circle.
        canvas.drawText(count, centerX, centerY + textBounds.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Translucent because most of the bounds around the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
