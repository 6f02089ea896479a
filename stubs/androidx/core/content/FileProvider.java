// Stand-in for AndroidX FileProvider: content://<authority><absolute path> URIs for files. The
// manifest registers the provider; nothing here reads through it, so it answers no queries.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class FileProvider extends ContentProvider {

    // getPathStrategy: the URIs of the provider with this authority.
    public static Paths a(Context context, String authority) {
        return new Paths(authority);
    }

    public static final class Paths {
        private final String authority;

        Paths(String authority) {
            this.authority = authority;
        }

        // getUriForFile
        public Uri b(File file) {
            return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
        }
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
