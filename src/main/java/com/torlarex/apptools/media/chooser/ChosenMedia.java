package com.torlarex.apptools.media.chooser;

/**
 * A chosen picture: the small copy of the app's own copy, for small views.
 */
public class ChosenMedia {

    private final String fileThumbnail;

    public ChosenMedia(String fileThumbnail) {
        this.fileThumbnail = fileThumbnail;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }
}
