// Replacement for com.quexin.pickmedialib, a library the registry does not serve: only the members
// this app calls, doing the work on Android's own media store and pickers.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

/** Asks the system's picker for pictures, videos or audio and reads back what was picked. */
public class PickMediaContract extends ActivityResultContract<PickMediaOptions, PickMediaResult> {
    private Context context;
    private int requestCode;

    @Override
    public Intent createIntent(Context context, PickMediaOptions options) {
        this.context = context.getApplicationContext();
        this.requestCode = options.requestCode;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(options.mimeType);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.maxCount > 1);
        return intent;
    }

    @Override
    public PickMediaResult parseResult(int resultCode, Intent intent) {
        List<MediaItem> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    items.add(read(clip.getItemAt(i).getUri()));
                }
            } else if (intent.getData() != null) {
                items.add(read(intent.getData()));
            }
        }
        return new PickMediaResult(requestCode, items);
    }

    /** The item's path and name through the content resolver; a file uri gives its own path. */
    private MediaItem read(Uri uri) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        String name = uri.getLastPathSegment();
        String mimeType = null;
        long size = 0;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            mimeType = context.getContentResolver().getType(uri);
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int bytes = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (data >= 0 && cursor.getString(data) != null) {
                    path = cursor.getString(data);
                }
                if (display >= 0 && cursor.getString(display) != null) {
                    name = cursor.getString(display);
                }
                if (bytes >= 0) {
                    size = cursor.getLong(bytes);
                }
            }
        } catch (RuntimeException e) {
            // No provider answers for this uri: keep what the uri itself tells.
        }
        return new MediaItem(path, name, 0, 0, mimeType, 0, 0, size, 0, 0);
    }
}
