/*
 * Declares show, dismiss and isShowing for a popup exposing its ListView.
 */
package popup;

import android.widget.ListView;

public interface Popup {
    public void show();
    public void dismiss();
    public boolean isShowing();
    public ListView getListView();
}
