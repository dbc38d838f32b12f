package ripple;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torlarex.apptools.views.rippleview.RippleView;

/**
 * Tells a RippleView when to ripple: a tap ripples (and clicks a parent list's row), a long press
 * ripples and long-clicks that row.
 */
public class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final RippleView rippleView;

    public RippleGestureListener(RippleView rippleView) {
        this.rippleView = rippleView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        rippleView.startRipple(event);
        rippleView.performItemClick(true);
    }
}
