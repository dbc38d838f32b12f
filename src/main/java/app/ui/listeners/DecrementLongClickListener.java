package app.ui.listeners;

import android.view.View;

import com.torlarex.bodymassindex.activity.LongPressRepeater;

/**
 * Long press switches into decrementing mode and schedules the repeat runnable after interval.
 */
public final class DecrementLongClickListener implements View.OnLongClickListener {

  private final LongPressRepeater controller;

  public DecrementLongClickListener(LongPressRepeater controller) {
    this.controller = controller;
  }

  @Override
  public final boolean onLongClick(View view) {
    controller.decrementing = true;
    controller.handler.postDelayed(controller.repeatRunnable, controller.interval);
    // False leaves the long press unconsumed.
    return false;
  }
}
