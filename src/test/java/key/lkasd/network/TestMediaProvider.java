/*
 * A ContentProvider for tests whose query answers with rows a test added to the static ROWS map
 * under a uri. Each row is a column-name map, projected onto the requested columns. Insert,
 * update, delete and getType do nothing.
 */
package key.lkasd.network;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The media store for tests: rows a test puts in, by uri, answered with the columns asked for. */
public class TestMediaProvider extends ContentProvider {
    /**
     * Static, so every instance of the provider and every caller of add share the same rows.
     */
    static final Map<Uri, List<Map<String, Object>>> ROWS = new HashMap<>();

    static void add(Uri uri, Map<String, Object> row) {
        ROWS.computeIfAbsent(uri, u -> new ArrayList<>()).add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Selection, args and sortOrder are ignored: rows come back in the order they were added,
        // and a column a row lacks is null.
        MatrixCursor cursor = new MatrixCursor(projection);
        // A uri with no rows gives an empty cursor that still has the requested columns.
        for (Map<String, Object> row : ROWS.getOrDefault(uri, new ArrayList<>())) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
