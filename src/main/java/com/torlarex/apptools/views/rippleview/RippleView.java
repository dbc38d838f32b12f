/*
 * Turns a touch on this layout into an expanding translucent circle drawn over its children,
 * optionally with a brief zoom of the whole view, and forwards the tap as an item click to a
 * ListView parent. Touches pass through onInterceptTouchEvent and onTouchEvent to the gesture
 * detector, and a recognised gesture calls startRipple, which fixes the centre and maximum radius
 * and then invalidates. Each draw paints one frame and posts the runnable to invalidate again
 * after frameRate milliseconds, until frameCount times frameRate reaches rippleDuration.
 * onSizeChanged has to run before a ripple, since it supplies viewWidth, viewHeight and
 * scaleAnimation.
 */
package com.torlarex.apptools.views.rippleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torlarex.bodymassindex.R;

import ripple.RippleGestureListener;

public class RippleView extends RelativeLayout {

	private final int DEFAULT_DURATION_TIME = 300;
	private final int DEFAULT_FRAME_RATE = 15;
	private final int DEFAULT_ALPHA = 90;

	public GestureDetector gestureDetector;

	public int rippleColor;
	public Integer rippleType;
	public Boolean zoomEnabled;
	public Boolean centered; // When centered is true, we disregard the
								// tap/click coordinates.
	public int ripplePadding;

	public Handler canvasHandler;

	/**
	 * Ripple centre in view coordinates; stays -1 until the first startRipple.
	 */
	public float x = -1;
	public float y = -1;

	public int zoomDuration;
	public float zoomScale;
	public ScaleAnimation scaleAnimation;

	public int viewWidth;
	public int viewHeight;
	public boolean animationRunning = false;

	public Paint paint;

	public Bitmap originBitmap;

	/**
	 * frameRate is used as the delay in milliseconds between frames, so the defaults give 300 / 15
	 * = 20 frames per ripple.
	 */
	public int rippleDuration = DEFAULT_DURATION_TIME;
	public int frameRate = DEFAULT_FRAME_RATE;
	public int rippleAlpha = DEFAULT_ALPHA;
	public float radiusMax = 0;

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (isInEditMode())
			return;

		// Each attribute falls back to the field default or the literal shown when the XML leaves
		// it out.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.RippleView);
		rippleColor = ta.getColor(R.styleable.RippleView_rv_color, getResources().getColor(R.color.rippleColor));
		rippleType = ta.getInt(R.styleable.RippleView_rv_type, 0);
		zoomEnabled = ta.getBoolean(R.styleable.RippleView_rv_zoom, false);
		centered = ta.getBoolean(R.styleable.RippleView_rv_centered, false);
		rippleDuration = ta.getInteger(R.styleable.RippleView_rv_rippleDuration, rippleDuration);
		frameRate = ta.getInteger(R.styleable.RippleView_rv_framerate, frameRate);
		rippleAlpha = ta.getInteger(R.styleable.RippleView_rv_alpha, rippleAlpha);
		ripplePadding = ta.getDimensionPixelSize(
				R.styleable.RippleView_rv_ripplePadding, 0);
		canvasHandler = new Handler();
		zoomScale = ta.getFloat(R.styleable.RippleView_rv_zoomScale, 1.03f);
		zoomDuration = ta.getInt(R.styleable.RippleView_rv_zoomDuration, 200);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(rippleColor);
		paint.setAlpha(rippleAlpha);

		// A ViewGroup skips its own drawing by default; clearing this flag lets draw paint the
		// ripple over the children.
		this.setWillNotDraw(false);

		gestureDetector = new GestureDetector(context,
				new RippleGestureListener(this));

		// The drawing cache supplies the snapshot that type 1 ripples take in startRipple.
		this.setDrawingCacheEnabled(true);
		this.setClickable(true);

	}

	public final void startRipple(MotionEvent event) {

		float centerX = event.getX();
		float centerY = event.getY();

		// A tap while a ripple is running is ignored rather than restarting it.
		if (animationRunning) {
			return;
		}


		if (zoomEnabled)
			startAnimation(scaleAnimation);

		// Example: a 400 x 200 view with padding 10 gives 400 / 2 - 10 = 190 for types other than
		// 2, and 400 - 10 = 390 for type 2.
		radiusMax = Math.max(viewWidth, viewHeight);

		if (rippleType != 2)
			radiusMax /= 2;

		radiusMax -= ripplePadding;

		// Type 1 always starts at the centre, like centered mode, using the measured size.
		if (centered || rippleType == 1) {
			this.x = getMeasuredWidth() / 2;
			this.y = getMeasuredHeight() / 2;
		} else {
			this.x = centerX;
			this.y = centerY;
		}

		animationRunning = true;
		// The snapshot is taken only once and reused by later type 1 ripples.
		if (rippleType == 1 && originBitmap == null)
			originBitmap = getDrawingCache(true);

		invalidate();

	}
	public final Runnable runnable = new Runnable() {
		public void run() {
			invalidate();
		}
	};

	public int frameCount = 0;
	public int zoomFrameCount = 0;
	/**
	 * -1 marks that the time left for the type 1 reveal has not been measured yet.
	 */
	public int zoomFrameTotal = -1;

	@SuppressWarnings("deprecation")
	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);

		if (animationRunning) {
				// Ending resets the counters so the next startRipple starts at frame 0; the last
				// invalidate repaints without the circle.
				if (rippleDuration <= frameCount * frameRate) {
					animationRunning = false;

					frameCount = 0;

					zoomFrameTotal = -1;
					zoomFrameCount = 0;
					canvas.save();
					canvas.restore();
					invalidate();
					return;
				}

				canvasHandler.postDelayed(runnable, frameRate);

				if (frameCount == 0)
					canvas.save();

				// The radius grows linearly: with 300 ms, 15 ms frames and radiusMax 190, frame 10
				// draws 10 * 15 / 300 * 190 = 95.
				canvas.drawCircle(x, y,
						(float) frameCount * frameRate / rippleDuration * radiusMax, paint);
				// The snapshot step below draws its buffer with paint while it holds this colour;
				// rippleColor is set back afterwards for the next circle.
				paint.setColor(getResources().getColor(android.R.color.holo_red_light));
				if (rippleType == 1 && originBitmap != null) {
					float factor = frameCount * (float) frameRate
							/ rippleDuration;
					// Past 40 % of the duration the snapshot is revealed through a circle that
					// grows over the remaining time: factor first exceeds 0.4 at frame 9 (135 ms),
					// so zoomFrameTotal is 300 - 135 = 165 and each later frame adds 15 / 165 of
					// radiusMax.
					if (factor > 0.4F) {
						if (zoomFrameTotal == -1)
							zoomFrameTotal = rippleDuration
									- (frameCount * frameRate);
						zoomFrameCount++;
						int currentRadius = (int) (zoomFrameCount * (float) frameRate / zoomFrameTotal * radiusMax);

						Bitmap output = Bitmap.createBitmap(
								originBitmap.getWidth(),
								originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
						Canvas clippingCanvas = new Canvas(output);
						Paint clipingPaint = new Paint();
						Rect rect = new Rect((int) (x - currentRadius),
								(int) (y - currentRadius),
								(int) (x + currentRadius), (int) (y
										+ currentRadius));

						clipingPaint.setAntiAlias(true);
						// A transparent buffer, a circle mask, then SRC_IN keeps only the snapshot
						// pixels inside that circle.
						clippingCanvas.drawARGB(0, 0, 0, 0);
						clippingCanvas.drawCircle(x, y, currentRadius,
								clipingPaint);

						clipingPaint.setXfermode(new PorterDuffXfermode(
								PorterDuff.Mode.SRC_IN));

						clippingCanvas.drawBitmap(originBitmap, rect, rect,
								clipingPaint);

						canvas.drawBitmap(output, 0, 0, paint);

						// The buffer is created anew on each frame and released right after it is
						// drawn.
						output.recycle();
					}
				}
				paint.setColor(rippleColor);

				// Type 1 keeps full rippleAlpha until 60 % and then fades by the reveal progress;
				// other types fade linearly, so alpha 90 drops to 45 at the halfway frame.
				if (rippleType == 1) {
					float factor = frameCount * (float) frameRate
							/ rippleDuration;
					if (factor > 0.6F)
						paint.setAlpha((int) (rippleAlpha - zoomFrameCount * (float) frameRate / zoomFrameTotal * rippleAlpha));
					else
						paint.setAlpha(rippleAlpha);
				} else
					paint.setAlpha((int) (rippleAlpha - (float) frameCount * frameRate / rippleDuration * rippleAlpha));
				frameCount++;
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		
		// Every event, including those headed for a child, goes through onTouchEvent so the ripple
		// reacts even when a child consumes the touch; interception itself stays the default.
		this.onTouchEvent(event);
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// Pivot at the centre; REVERSE with one repeat scales up to zoomScale and back, taking
		// twice zoomDuration.
		scaleAnimation = new ScaleAnimation(1.0f, zoomScale, 1.0f, zoomScale,
				w / 2, h / 2);
		scaleAnimation.setDuration(zoomDuration);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setRepeatCount(1);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {

		// A ripple starts and a ListView click is forwarded only when the gesture detector reports
		// the event as handled.
		if (gestureDetector.onTouchEvent(event)) {
			startRipple(event);
			performItemClick(false);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Does nothing unless the direct parent is a ListView; then it looks up this row's position
	 * and id and calls the long-click or click listener, skipping one that is not set.
	 */
	public final void performItemClick(Boolean longClick) {
		if (!(this.getParent() instanceof ListView))
			return;
		int position = ((ListView) this.getParent())
				.getPositionForView(this);

		long id = ((ListView) this.getParent())
				.getItemIdAtPosition(position);

		if (longClick) {
			if (((ListView) this.getParent()).getOnItemLongClickListener() != null) {
				((ListView) this.getParent()).getOnItemLongClickListener()
						.onItemLongClick((ListView) this.getParent(), this, position, id);
			}
			return;
		}

		if (((ListView) this.getParent()).getOnItemClickListener() != null)
			((ListView) this.getParent()).getOnItemClickListener().onItemClick(
					(ListView) this.getParent(), this,
					position, id);
	}
	/**
	 * Only stored here; draw puts rippleColor back into the paint during each animated frame.
	 */
	public void setCustomRippleColor(int color) {
		this.rippleColor = color;
	}
}
