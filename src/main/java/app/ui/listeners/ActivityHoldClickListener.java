/*
 * Each tap on the view calls the static LongPressRepeater.increment and passes it the controller
 * given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.torlarex.bodymassindex.activity.LongPressRepeater;

public final class ActivityHoldClickListener implements View.OnClickListener {

  private final LongPressRepeater controller;

  public ActivityHoldClickListener(LongPressRepeater controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    LongPressRepeater.increment(controller);
  }
}
