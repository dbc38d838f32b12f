package com.torlarex.apptools.media.chooser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a picture (type 291) or take one with the camera (type 294). The result,
 * handed back through submit, is copied into the folder under the app's files, with a small copy
 * when thumbnails are asked for, and given to the listener.
 */
public class MediaChooser {

    public static final int PICK_PICTURE = 291;
    public static final int CAPTURE_PICTURE = 294;
    private static final int THUMBNAIL_SIZE = 200;

    Activity activity;
    int type;
    String folderName;
    boolean thumbnails;
    String mediaPath;
    MediaChooserListener listener;

    public MediaChooser(Activity activity, int type, String folderName, boolean thumbnails) {
        this.activity = activity;
        this.type = type;
        this.folderName = folderName;
        this.thumbnails = thumbnails;
    }

    public void setListener(MediaChooserListener listener) {
        this.listener = listener;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    /**
     * Starts the picker or the camera for a result under the type's code, and returns the path the
     * picture will be kept at (known in advance for the camera only).
     */
    public String choose() throws Exception {
        if (type == PICK_PICTURE) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, PICK_PICTURE);
            return null;
        } else if (type == CAPTURE_PICTURE) {
            mediaPath = new File(folder(), "capture_" + System.currentTimeMillis() + ".jpg").getPath();
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE_PICTURE);
            return mediaPath;
        }
        throw new IllegalArgumentException("Unknown chooser type " + type);
    }

    /**
     * Takes the picker's or the camera's answer; a failure goes to the listener's onError.
     */
    public void submit(int requestCode, Intent data) {
        try {
            File file;
            if (requestCode == PICK_PICTURE) {
                Uri uri = data == null ? null : data.getData();
                if (uri == null) {
                    throw new IOException("No picture was chosen");
                }
                file = new File(folder(), "picture_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                // The camera answers without an output file with a small bitmap in "data".
                Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
                if (bitmap == null || mediaPath == null) {
                    throw new IOException("No picture was taken");
                }
                file = new File(mediaPath);
                save(bitmap, file);
            }
            String thumbnail = thumbnails ? makeThumbnail(file) : file.getPath();
            if (listener != null) {
                listener.onMediaChosen(new ChosenMedia(thumbnail));
            }
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }
    }

    private File folder() {
        File folder = new File(activity.getFilesDir(), folderName);
        folder.mkdirs();
        return folder;
    }

    // A copy at most THUMBNAIL_SIZE pixels wide or high; the original when it cannot be decoded.
    private String makeThumbnail(File original) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath());
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return original.getPath();
        }
        float scale = Math.min(1f, THUMBNAIL_SIZE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        File thumbnail = new File(original.getParent(), "thumb_" + original.getName());
        save(small, thumbnail);
        return thumbnail.getPath();
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
