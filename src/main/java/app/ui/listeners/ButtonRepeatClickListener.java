/*
 * Each tap on the view calls the static LongPressRepeater.decrement and passes it the controller
 * given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.torlarex.bodymassindex.activity.LongPressRepeater;

public final class ButtonRepeatClickListener implements View.OnClickListener {

  private final LongPressRepeater controller;

  public ButtonRepeatClickListener(LongPressRepeater controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    LongPressRepeater.decrement(controller);
  }
}
