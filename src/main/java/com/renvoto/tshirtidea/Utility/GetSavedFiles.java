/*
 * Finds the pictures in the app's save folder and returns them as Uris. From Android 10 it asks
 * MediaStore for images whose RELATIVE_PATH equals SaveRasterImage.RELATIVE_PATH, in descending
 * _ID order. Below Android 10 it lists SaveRasterImage.folder() and sorts by modification time.
 */
package com.renvoto.tshirtidea.Utility;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the pictures that SaveRasterImage saved, newest first: content Uris from Android 10, file
 * Uris below it.
 */
public class GetSavedFiles {

    private Context context;

    public GetSavedFiles(Context context) {
        this.context = context;
    }

    public ArrayList<Uri> getAllSavedFiles() {
        ArrayList<Uri> files = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The query may return null. The loop condition covers that case, and
            // try-with-resources skips close when the cursor is null.
            try (Cursor cursor = context.getContentResolver().query(images,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.RELATIVE_PATH + " = ?",
                    new String[]{SaveRasterImage.RELATIVE_PATH},
                    MediaStore.Images.Media._ID + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    // Each _ID is turned back into a content Uri under the same collection that
                    // was queried.
                    files.add(ContentUris.withAppendedId(images, cursor.getLong(0)));
                }
            }
        } else {
            // listFiles gives null while the folder does not exist, that is, before the first
            // save; the result is then an empty list.
            File[] saved = SaveRasterImage.folder().listFiles();
            if (saved != null) {
                // Comparing b before a sorts newest first: a file modified at 2000 ms is placed
                // ahead of one modified at 1000 ms.
                Arrays.sort(saved, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File file : saved) {
                    files.add(Uri.fromFile(file));
                }
            }
        }
        return files;
    }
}
