package com.renvoto.tshirtidea.Utility;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a picture as a JPEG in the app's own folder under Pictures, off the main thread, and tells
 * the listener on the main thread. The listener is set after construction; it is read only once
 * the save is done.
 */
public class SaveRasterImage {

    public enum SHARE_STATES {YES_SHARE, NOT_SHARE}

    public interface OnSaveComplete {
        void onSaveCompleted(Uri uri, Enum shareState);
    }

    static final String FOLDER = "TshirtIdea";
    // MediaStore keeps RELATIVE_PATH with a trailing slash.
    static final String RELATIVE_PATH = Environment.DIRECTORY_PICTURES + "/" + FOLDER + "/";

    private OnSaveComplete onSaveComplete;

    public SaveRasterImage(Context context, final Bitmap bitmap, final SHARE_STATES shareState) {
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final Uri uri = save(appContext, bitmap);
                handler.post(() -> {
                    if (onSaveComplete != null) onSaveComplete.onSaveCompleted(uri, shareState);
                });
            } catch (IOException ignored) {
                // Nothing was saved, so nothing is reported.
            }
        }).start();
    }

    public void setOnSaveComplete(OnSaveComplete onSaveComplete) {
        this.onSaveComplete = onSaveComplete;
    }

    static File folder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER);
    }

    /** From Android 10 through MediaStore; below it as a file, with a Uri that carries its path. */
    private static Uri save(Context context, Bitmap bitmap) throws IOException {
        String name = "Idea_" + System.currentTimeMillis() + ".jpg";
        Uri uri;
        OutputStream out;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, RELATIVE_PATH);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) throw new IOException("MediaStore refused " + name);
            out = context.getContentResolver().openOutputStream(uri);
        } else {
            File file = new File(folder(), name);
            file.getParentFile().mkdirs();
            uri = Uri.fromFile(file);
            out = new FileOutputStream(file);
        }
        try (OutputStream stream = out) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
        return uri;
    }
}
