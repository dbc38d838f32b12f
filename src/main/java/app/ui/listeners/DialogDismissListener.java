/*
 * Dismisses the dialog whichever button was pressed; the which index is ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

// Generic dialog listener
public final class DialogDismissListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
