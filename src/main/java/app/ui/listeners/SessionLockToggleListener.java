/*
 * Locks or unlocks ActivityStartSession as the switch flips. It sets the locked flag, swaps the
 * lock icon, and keeps the screen awake only while locked.
 */
package app.ui.listeners;

import android.view.WindowManager;
import android.widget.CompoundButton;

import com.torlarex.bodymassindex.R;
import com.torlarex.bodymassindex.activity.ActivityStartSession;

import ui.MessageDialogs;

public final class SessionLockToggleListener implements CompoundButton.OnCheckedChangeListener {

  private final ActivityStartSession session;

  public SessionLockToggleListener(ActivityStartSession session) {
    this.session = session;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    //if isChecked is true, that means the button is being moved to ON position.
    if (isChecked) {
      session.locked = true;
      // Only locking shows a message, passing lockSwitch with the controls_locked_text and
      // dismiss_text strings; unlocking shows nothing.
      MessageDialogs.show(session.lockSwitch, session.getResources().getString(R.string.controls_locked_text),
        session.getResources().getString(R.string.dismiss_text));
      session.lockIcon.setImageResource(R.drawable.ic_lock);
      // FLAG_KEEP_SCREEN_ON applies while this window is shown, and clearing it on unlock lets the
      // screen time out normally again.
      session.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    } else {
      session.locked = false;
      session.lockIcon.setImageResource(R.drawable.ic_unlocked);
      session.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

}
