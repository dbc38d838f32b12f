/*
 * Starts repeated incrementing on a long press; IncrementTouchListenerAlt clears the flag again
 * when the finger lifts or the gesture is cancelled.
 */
package app.ui.listeners;

import android.view.View;

import com.torlarex.bodymassindex.activity.LongPressRepeaterAlt;

public final class IncrementLongClickListenerAlt implements View.OnLongClickListener {

  private final LongPressRepeaterAlt controller;

  public IncrementLongClickListenerAlt(LongPressRepeaterAlt controller) {
    this.controller = controller;
  }

  @Override
  public final boolean onLongClick(View view) {
    // The flag is set before posting, so the runnable finds it on once the interval passes.
    controller.incrementing = true;
    controller.handler.postDelayed(controller.repeatRunnable, controller.interval);
    return false;
  }
}
