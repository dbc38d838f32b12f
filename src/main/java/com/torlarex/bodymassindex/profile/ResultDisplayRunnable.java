package com.torlarex.bodymassindex.profile;

import android.net.Uri;

import com.torlarex.apptools.media.chooser.ChosenMedia;

import java.io.File;

/**
 * Shows the chosen picture on the profile form and keeps its path, where the form and the drawer
 * load it from.
 */
public class ResultDisplayRunnable implements Runnable {

    private final ProfileActivity activity;
    private final ChosenMedia media;

    public ResultDisplayRunnable(ProfileActivity activity, ChosenMedia media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public void run() {
        activity.commonPrefs.edit().putString("strFilePathKey", media.getFileThumbnail()).apply();
        activity.profilePicture.setImageURI(Uri.parse(new File(media.getFileThumbnail()).toString()));
    }
}
