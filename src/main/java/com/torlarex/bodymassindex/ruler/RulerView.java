/*
 * A horizontal ruler widget that turns drags and flings into a pixel offset, kept between zero and
 * maxValue tick spacings, and reports offset divided by tickSpacing as the selected value. Touch
 * events go to a gesture detector: scrolls move the offset directly, and flings start an
 * OverScroller whose positions computeScroll reads each frame. Lifting the finger, or the end of a
 * fling, can start a ValueAnimator that eases the offset onto the nearest tick. All movement goes
 * through moveOffset, which clamps, notifies the listener and schedules a redraw, and onDraw
 * places the ticks relative to a fixed centre indicator.
 */
package com.torlarex.bodymassindex.ruler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import com.torlarex.bodymassindex.R;

import tick.Tick;
import tick.TickProvider;

public class RulerView extends View implements ValueAnimator.AnimatorUpdateListener {
  public static final EaseOutQuintInterpolator INTERPOLATOR = new EaseOutQuintInterpolator();
  /**
   * Chooses the " kg" or " lbs" suffix of DefaultTickProvider labels; it is read during drawing,
   * so a change appears on the next redraw.
   */
  public boolean useKilograms = true;

  public interface OnValueChangedListener {
    /**
     * Called with float value when ticks change.
     */
    void onValueChanged(float value);
  }

  /**
   * Ease-out quintic easing function.
   */
  private static final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
      // Shifts t to t-1 so t^5+1 maps 0 to 0 and 1 to 1; at t=0.5 it gives 1-0.03125=0.96875, so
      // most of the motion happens early.
      t -= 1.0f;
      return t * t * t * t * t + 1;
    }
  }

  public float density;
  public Paint tickPaint;
  public Paint labelPaint;
  public GestureDetectorCompat gestureDetector;
  public OverScroller scroller;
  public TickProvider tickProvider;
  public float tickSpacing;
  public float labelOffset;
  public int indicatorColor;
  public float indicatorWidth;
  /**
   * Highest tick index; ticks 0 to maxValue inclusive are drawn, so the default of 10 draws 11
   * ticks.
   */
  public int maxValue;
  public float maxOffset;
  /**
   * Pixels scrolled past tick 0; with tickSpacing 8 an offset of 100 means value 12.5.
   */
  public float offset;
  public boolean snapEnabled;
  public OnValueChangedListener valueListener;
  public int viewWidth;
  public int viewHeight;

  /**
   * Scroller x from the previous computeScroll; it is reset to 0 with each fling because every
   * fling starts at x 0.
   */
  public int lastScrollX;
  /**
   * Offset when the current snap began; snap animator values are relative to it.
   */
  public float snapStartOffset;
  public ValueAnimator snapAnimator;

  public RulerView(Context context, AttributeSet attrs) {
    super(context, attrs);

    density = getResources().getDisplayMetrics().density;

    // styleable indices: 0 label offset, 1 tick provider class, 2 snap, 3 indicator color,
    // 4 indicator width, 5 max value, 6 tick spacing, 7 initial value
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
    maxValue = a.getInt(R.styleable.RulerView_ruler5MaxValue, 10);
    tickSpacing = a.getDimensionPixelSize(R.styleable.RulerView_ruler6TickSpacing, (int) (4 * density));
    labelOffset =
      a.getDimensionPixelSize(R.styleable.RulerView_ruler0LabelOffset, (int) (6 * density));
    indicatorColor = a.getColor(R.styleable.RulerView_ruler3IndicatorColor, Color.RED);
    indicatorWidth = a.getDimensionPixelSize(R.styleable.RulerView_ruler4IndicatorWidth, (int) (1 * density));

    if (a.hasValue(R.styleable.RulerView_ruler1TickProvider)) {
      try {
        // Any failure here, including a missing class, a class that isn't a TickProvider or one
        // without a no-arg constructor, is caught and leaves tickProvider null, so the default
        // provider below is used.
        Class<?> tickClass = Class.forName(a.getString(R.styleable.RulerView_ruler1TickProvider));
        tickProvider = (TickProvider) tickClass.newInstance();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    float value = a.getFloat(R.styleable.RulerView_ruler7Value, 0f);
    snapEnabled = a.getBoolean(R.styleable.RulerView_ruler2Snap, true);
    // setIndex clamps with maxValue and scales by tickSpacing, so it must run after both are read;
    // the listener is still null, so no callback fires.
    setIndex(value);
    maxOffset = maxValue * tickSpacing;
    a.recycle();

    tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    tickPaint.setColor(0xff333333);
    labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    labelPaint.setColor(0xff333333);
    if (tickProvider == null) {
      tickProvider = new DefaultTickProvider();
    }

    scroller = new OverScroller(getContext());
    gestureDetector = new GestureDetectorCompat(context, new GestureListener());
  }

  public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
      // Keeps a scrolling parent from taking over a drag that starts on the ruler.
      getParent().requestDisallowInterceptTouchEvent(true);
      // A new touch stops a running snap, which would otherwise pull the offset back to its target.
      if (snapAnimator != null) {
        snapAnimator.cancel();
      }
      // Returning true is what lets the detector go on to report scrolls and flings for this
      // gesture.
      return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {
      lastScrollX = 0;
      // The fling has no bounds; the edges are enforced in computeScroll and moveOffset instead.
      scroller.fling(0, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE,
          Integer.MIN_VALUE, Integer.MAX_VALUE);
      ViewCompat.postInvalidateOnAnimation(RulerView.this);
      return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
        float distanceY) {
      // A scroll is refused only when pushing past an end: at offset 0 with distanceX at or below
      // 0, or at maxOffset with distanceX at or above 0.
      boolean scrolled = (offset != 0 || distanceX > 0)
        && (offset != maxOffset || distanceX < 0);
      if (scrolled) {
        // Dragging scales movement by 0.6, so a 10px finger move shifts the offset 6px.
        moveOffset(distanceX, true);
      }
      return scrolled;
    }
  }

  @Override
  public final void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    viewHeight = h;
  }

    // draws the notches for the #: 0, 1, 2, 3 etc
  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Tick i sits at the centre minus offset plus i spacings; with width 400, offset 80 and
    // spacing 8, tick 10 lands at 200, under the indicator.
    float offsetTickLoc = viewWidth / 2 - offset;
    for (int i = 0; i <= maxValue; i++) {
      Tick tick = tickProvider.getTick(i, density);

      tickPaint.setColor(Color.WHITE);
      tickPaint.setStrokeWidth(tick.strokeWidth);

      canvas.save();
      canvas.translate(0, (viewHeight - tick.height) / 2);
      canvas.drawLine(offsetTickLoc, 0, offsetTickLoc, tick.height, tickPaint);
      if (!TextUtils.isEmpty(tick.label)) {
        labelPaint.setTextSize(tick.textSize);
        labelPaint.setColor(Color.WHITE);
        String label = tick.label;
        Rect bounds = new Rect();
        labelPaint.getTextBounds(label, 0, label.length(), bounds);
        // Centres the label under the tick, with its baseline at the text height plus tick height
        // plus labelOffset below the tick top; restore undoes this shift.
        canvas.translate(offsetTickLoc - bounds.width() / 2, bounds.height() + tick.height
            + labelOffset);
        canvas.drawText(tick.label, 0, 0, labelPaint);
      }
      canvas.restore();

      offsetTickLoc += tickSpacing;
    }

    // The indicator is drawn last so it lies over the ticks.
    tickPaint.setColor(indicatorColor);
    tickPaint.setStrokeWidth(indicatorWidth);
    canvas.save();
    canvas.translate(viewWidth / 2, 0);
    canvas.drawLine(0, 0, 0, viewHeight, tickPaint);
    canvas.restore();
  }

  @Override
  public final void computeScroll() {
    if (scroller.computeScrollOffset()) {
      int currX = scroller.getCurrX();
      // The offset moves by the drop in scroller x; going from 0 to -30 gives diff 30 and raises
      // the offset by 30.
      int diff = lastScrollX - currX;
      lastScrollX = currX;
      float offsetPx = diff;
      boolean scrolled = (offset != 0 || offsetPx > 0)
        && (offset != maxOffset || offsetPx < 0);
      // At an end and moving outward the fling is aborted, so the scroller counts as finished and
      // the snap below can start at once.
      if (!scrolled) {
        scroller.abortAnimation();
      }
      if (!scroller.isFinished()) {
        moveOffset(offsetPx, false);
      }
      if (scroller.isFinished() && snapEnabled) {
        snapToTick();
      }
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    boolean consumed = gestureDetector.onTouchEvent(event);

    final int action = event.getActionMasked();
    // When the detector doesn't consume the release, as with a plain drag, the snap starts here;
    // after a fling it waits for computeScroll.
    if (!consumed && action == MotionEvent.ACTION_UP && snapEnabled) {
      snapToTick();
    }

    return consumed;
  }

  public final void snapToTick() {
    float placeInTicks = offset / tickSpacing;
    // With offset 100 and spacing 8, 12.5 rounds to 13 and the delta is 0.5*8 = 4px.
    float nearestTick = Math.round(placeInTicks);
    // An offset already on a tick needs no animation.
    if (placeInTicks == nearestTick) {
      return;
    }

    float delta = (nearestTick - placeInTicks) * tickSpacing;
    snapStartOffset = offset;
    ValueAnimator animator = ValueAnimator.ofFloat(0, delta);
    animator.setDuration(300);
    animator.addUpdateListener(this);
    animator.start();
    // Kept so a new touch in onDown can cancel the snap.
    snapAnimator = animator;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    float animatedValue = (Float) animator.getAnimatedValue();
    // Start offset plus animated value is the target; subtracting the current offset gives the
    // step, so start 100, animated 2.5 and current 101 move by 1.5.
    float currentDiff = animatedValue + snapStartOffset - offset;
    moveOffset(currentDiff, false);
  }

  public final void moveOffset(float offsetPx, boolean dragging) {
    // Clamped to [0, maxOffset]; the listener fires even when clamping leaves the offset
    // unchanged.
    offset += offsetPx * (dragging ? 0.6f : 1.0f);
    offset = offset < 0 ? 0 : offset;
    offset = offset > maxOffset ? maxOffset : offset;
    if (valueListener != null) {
      valueListener.onValueChanged(offset / tickSpacing);
    }
    ViewCompat.postInvalidateOnAnimation(this);
  }

  public final class DefaultTickProvider implements TickProvider {

    @Override
    public Tick getTick(int position, float density) {
      // Every 10th index is tall, 2dp wide and labelled, so index 0 reads "0"; every other 5th is
      // 14dp tall, and the rest are 10dp.
      if (position % 10 == 0) {
        if (useKilograms) {
          return new Tick(2 * density, 20 * density, String.valueOf(position) + " kg", 12 * density);
        } else {
          return new Tick(2 * density, 20 * density, String.valueOf(position) + " lbs", 12 * density);
        }
      }
      else if (position % 5 == 0) {
        return new Tick(1 * density, 14 * density);
      }
      else {
        return new Tick(1 * density, 10 * density);
      }
    }

  }

  public void setIndex(float index) {
    // Clamps to [0, maxValue], so 15 with maxValue 10 becomes 10.
    index = Math.max(index, 0);
    index = Math.min(index, maxValue);
    offset = index * tickSpacing;
    if (valueListener != null) {
      valueListener.onValueChanged(offset / tickSpacing);
    }
    postInvalidate();
  }

  public void setOnValueChangedListener(OnValueChangedListener valueListener) {
    this.valueListener = valueListener;
  }
}
