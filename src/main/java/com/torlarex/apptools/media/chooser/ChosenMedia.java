package com.torlarex.apptools.media.chooser;

/**
 * A chosen picture: the app's own copy of it, and a small copy for small views.
 */
public class ChosenMedia {

    private final String filePathOriginal;
    private final String fileThumbnail;

    public ChosenMedia(String filePathOriginal, String fileThumbnail) {
        this.filePathOriginal = filePathOriginal;
        this.fileThumbnail = fileThumbnail;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }
}
