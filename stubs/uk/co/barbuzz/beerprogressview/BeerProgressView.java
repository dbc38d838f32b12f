/*
 * Stand-in for the BeerProgressView library (uk.co.barbuzz:beerprogressview), which is not served.
 * Own code written from what the water screens call: a view filled from the bottom up to
 * progress / max, with setMax and setBeerProgress (and their getters).
 */
package uk.co.barbuzz.beerprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BeerProgressView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glassPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int beerProgress = 0;

    public BeerProgressView(Context context) {
        this(context, null);
    }

    public BeerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#03A9F4"));
        glassPaint.setColor(Color.parseColor("#E1F5FE"));
    }

    public int getMax() {
        return max;
    }

    /** The value that fills the view; below 1 it is taken as 1. */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getBeerProgress() {
        return beerProgress;
    }

    /** The level to draw, kept within 0..max. */
    public void setBeerProgress(int beerProgress) {
        this.beerProgress = Math.max(0, Math.min(beerProgress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        canvas.drawRect(0, 0, w, h, glassPaint);
        float top = h - h * (beerProgress / (float) max);
        canvas.drawRect(0, top, w, h, fillPaint);
    }
}
