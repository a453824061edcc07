// Device stand-in: Android's media store (the provider of MediaStore's "media" authority).
package com.renneza.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowContentResolver;

import static org.robolectric.Shadows.shadowOf;

/**
 * Part of the device stand-in: the media store, where a camera app keeps its pictures. An app
 * inserts an item (its display name, folder and MIME type) and gets the item's uri; the item's
 * file lies in that folder of the external storage, named with an extension, and the uri opens it for writing or reading
 * and answers a query of the item's columns, its file path under "_data" among them. Queries of
 * whole collections find no rows: the device's gallery lists no pictures.
 */
public final class MediaProvider extends ContentProvider {

    private final List<ContentValues> items = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues item = new ContentValues(values);
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        if (!name.contains(".") && mime != null) {
            // As the media store does, a name without an extension gets its MIME type's.
            name += "." + mime.substring(mime.indexOf('/') + 1).replace("jpeg", "jpg");
        }
        File file = new File(new File(Environment.getExternalStorageDirectory(),
                folder != null ? folder : Environment.DIRECTORY_PICTURES), name);
        item.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        items.add(item);
        item.put(MediaStore.MediaColumns._ID, items.size());
        item.put(MediaStore.MediaColumns.DATA, file.getPath());
        Uri itemUri = ContentUris.withAppendedId(uri, items.size());
        // The item's uri opens its file. Robolectric's resolver hands out these streams, since its
        // file descriptors don't close on this JVM.
        file.getParentFile().mkdirs();
        ShadowContentResolver resolver = shadowOf(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(itemUri, () -> opened(() -> new FileOutputStream(file)));
        resolver.registerInputStreamSupplier(itemUri, () -> opened(() -> new FileInputStream(file)));
        return itemUri;
    }

    private static <T> T opened(Callable<T> open) {
        try {
            return open.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ContentValues item = item(uri);
        String[] columns = projection != null ? projection
                : item != null ? item.keySet().toArray(new String[0]) : new String[]{MediaStore.MediaColumns._ID};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (item != null) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = item.get(columns[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues item = item(uri);
        return item == null ? null : item.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues item = item(uri);
        if (item == null) {
            return 0;
        }
        item.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        if (item(uri) == null) {
            return 0;
        }
        items.set(Integer.parseInt(uri.getLastPathSegment()) - 1, null);
        return 1;
    }

    /** The item that the uri names by its id, or null. */
    private synchronized ContentValues item(Uri uri) {
        String id = uri.getLastPathSegment();
        int index = id != null && id.matches("\\d{1,9}") ? Integer.parseInt(id) - 1 : -1;
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
