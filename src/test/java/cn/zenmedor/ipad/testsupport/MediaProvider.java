package cn.zenmedor.ipad.testsupport;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * MediaStore as the device's media provider answers it: the _data column of each image in
 * {@link #paths}, and the media scan that starting a camera with a file:// output asks for on
 * target SDK 28, leaving the output as it is.
 */
public class MediaProvider extends ContentProvider {
    /**
     * Static and shared by every instance and test. It must be assigned before any query, because
     * query iterates it with no null check.
     */
    public static String[] paths;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Projection, selection, arguments and sort order are all ignored. Every query gets the
        // same one-column cursor with one row per path, in array order, and an empty array gives
        // an empty cursor.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
        return out;
    }

    /**
     * Type lookup, insert, delete and update have no effect: null, null, 0 and 0 rows.
     */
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
