/*
 * The TV's media store (the system's media provider, another program) under Robolectric, authority
 * "media": it scans a file the system names (MediaStore.scanFile, called when the app hands a file Uri
 * to the camera) into a content Uri, and tells the camera which file that Uri is.
 */
package stub.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaProvider extends ContentProvider {

    private static final List<String> FILES = new ArrayList<>();

    /** The file of a Uri the media store gave out. */
    static synchronized File file(Uri uri) {
        return new File(FILES.get(Integer.parseInt(uri.getLastPathSegment())));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return null;
        }
        Bundle out = new Bundle();
        synchronized (MediaProvider.class) {
            FILES.add(arg);
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + (FILES.size() - 1)));
        }
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
