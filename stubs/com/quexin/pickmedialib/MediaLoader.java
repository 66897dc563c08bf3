// Replacement for com.quexin.pickmedialib, a library the registry does not serve: only the members
// this app calls, doing the work on Android's own media store and pickers.
package com.quexin.pickmedialib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;

/** Reads the media store off the main thread and answers on the main thread. */
public class MediaLoader {

    public interface Callback {
        void onLoaded(ArrayList<MediaItem> list);
    }

    public static void loadImages(Context context, Callback callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void loadVideos(Context context, Callback callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, callback);
    }

    private static void load(Context context, Uri uri, Callback callback) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<MediaItem> items = query(app, uri);
            main.post(() -> callback.onLoaded(items));
        }).start();
    }

    static ArrayList<MediaItem> query(Context context, Uri uri) {
        ArrayList<MediaItem> items = new ArrayList<>();
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                items.add(new MediaItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2),
                        cursor.getLong(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6),
                        cursor.getLong(7), cursor.getLong(8), cursor.getLong(9)));
            }
        }
        return items;
    }
}
