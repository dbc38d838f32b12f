package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.torlarex.bodymassindex.activity.LongPressRepeaterAlt;

public final class HoldRepeatReleaseListener implements View.OnTouchListener {

  private final LongPressRepeaterAlt controller;

  public HoldRepeatReleaseListener(LongPressRepeaterAlt controller) {
    this.controller = controller;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // A finger lift, or a gesture cancelled by a scrolling parent, clears decrementing.
    // Already-posted runnables are not removed here.
    if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        && controller.decrementing) {
      controller.decrementing = false;
    }
    // False lets normal touch handling continue.
    return false;
  }
}
