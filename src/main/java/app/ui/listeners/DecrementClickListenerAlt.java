/*
 * Turns each plain tap into one call of the repeater's static decrement, passing along the shared
 * repeater it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.torlarex.bodymassindex.activity.LongPressRepeaterAlt;

public final class DecrementClickListenerAlt implements View.OnClickListener {

  private final LongPressRepeaterAlt controller;

  public DecrementClickListenerAlt(LongPressRepeaterAlt controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    LongPressRepeaterAlt.decrement(controller);
  }
}
