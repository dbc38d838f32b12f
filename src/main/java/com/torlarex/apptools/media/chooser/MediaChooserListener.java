package com.torlarex.apptools.media.chooser;

/**
 * Told about the picture the user chose, or why there is none.
 */
public interface MediaChooserListener {
    void onMediaChosen(ChosenMedia media);

    void onError(String reason);
}
