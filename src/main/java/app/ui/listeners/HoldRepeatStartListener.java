/*
 * A long press starts hold-to-repeat. It sets the shared controller's decrementing flag, then
 * posts the controller's repeatRunnable on its handler after controller.interval.
 */
package app.ui.listeners;

import android.view.View;

import com.torlarex.bodymassindex.activity.LongPressRepeaterAlt;

public final class HoldRepeatStartListener implements View.OnLongClickListener {

  private final LongPressRepeaterAlt controller;

  public HoldRepeatStartListener(LongPressRepeaterAlt controller) {
    this.controller = controller;
  }

  @Override
  public final boolean onLongClick(View view) {
    controller.decrementing = true;
    controller.handler.postDelayed(controller.repeatRunnable, controller.interval);
    // Returning false leaves the long click unconsumed, so the view may still deliver a click when
    // the finger lifts.
    return false;
  }
}
