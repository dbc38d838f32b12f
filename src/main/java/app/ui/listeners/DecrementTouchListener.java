package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.torlarex.bodymassindex.activity.LongPressRepeater;

public final class DecrementTouchListener implements View.OnTouchListener {

  private final LongPressRepeater controller;

  public DecrementTouchListener(LongPressRepeater controller) {
    this.controller = controller;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // A finger lift, or a gesture cancelled by a scrolling parent, clears decrementing,
    // which ends the repeating.
    if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        && controller.decrementing) {
      controller.decrementing = false;
    }
    // False lets normal touch handling continue.
    return false;
  }
}
