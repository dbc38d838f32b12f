package popup;

import androidx.appcompat.widget.s0_2;

/**
 * Minimal show, dismiss and visibility contract for a popup.
 */
public interface Popup {
    public void show();
    public void dismiss();
    public boolean isShowing();
    public s0_2 getListView();
}
