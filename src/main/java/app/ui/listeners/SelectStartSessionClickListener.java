package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.torlarex.bodymassindex.activity.ActivitySelect;
import com.torlarex.bodymassindex.activity.ActivityStartSession;

import androidx.appcompat.app.AlertDialog;

/**
 * Opens ActivityStartSession for the entry chosen in ActivitySelect. Name, image, code and color
 * come from ActivityCatalog and are packed into the intent, then the dialog closes.
 */
public final class SelectStartSessionClickListener implements View.OnClickListener {

  private final ActivitySelect select;
  private final AlertDialog dialog;

  public SelectStartSessionClickListener(ActivitySelect select, AlertDialog dialog) {
    this.select = select;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    Intent startSessionIntent = new Intent(select, ActivityStartSession.class);
    // selectedIndex indexes every ActivityCatalog array and is also sent as activity_code, so
    // those arrays must stay aligned and the index must be in range.
    startSessionIntent.putExtra("activity_name", select.getResources().getString(ActivityCatalog.activityNameIds[select.selectedIndex]));
    startSessionIntent.putExtra("activity_image", ActivityCatalog.activityImages[select.selectedIndex]);
    startSessionIntent.putExtra("activity_code", select.selectedIndex);
    startSessionIntent.putExtra("activity_color", ActivityCatalog.activityColors[select.selectedIndex]);
    // Request code 2 differs from the 3 used to open ActivityLogSession, so results from the two
    // screens can be told apart.
    select.startActivityForResult(startSessionIntent, 2);
    dialog.dismiss();
  }

}
