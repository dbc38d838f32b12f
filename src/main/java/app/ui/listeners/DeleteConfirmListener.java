/*
 * Handles the confirm button of the delete dialog shown on the session edit screen.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.torlarex.bodymassindex.activity.ActivityEditSession;
import com.torlarex.bodymassindex.database.models.ActivityCalories;

import org.litepal.LitePal;

/**
 * Deletes the session being edited, then closes the edit screen.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

  private final ActivityEditSession session;

  public DeleteConfirmListener(ActivityEditSession session) {
    this.session = session;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // An id with no matching row deletes nothing, yet the screen still reports RESULT_OK.
    LitePal.deleteAll(ActivityCalories.class, "id = ?", String.valueOf(session.activityId));
    dialog.dismiss();
    // The result must be set before finish() to reach the caller.
    session.setResult(Activity.RESULT_OK);
    session.finish();
  }
}
