// Stand-in for the device's media store (the "media" content provider): rows of images, audio and
// video over SQLite, answering MediaStore URIs of both volumes (external and internal share one store)
// by kind and by /<id>. Rows come from scan(context, folder) and from the app's inserts; columns an
// insert leaves out are filled from the file (names, bucket, dates, size, type, duration via ffprobe),
// columns a query asks for that the store does not keep come back NULL.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> KINDS = Arrays.asList("images", "audio", "video");
    private static final List<String> COLUMNS = Arrays.asList("_id", "media_type", "_data", "_display_name",
            "title", "artist", "album", "mime_type", "_size", "duration", "date_added", "date_modified",
            "datetaken", "bucket_id", "bucket_display_name", "orientation", "is_music");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER, _data TEXT,"
                + " _display_name TEXT, title TEXT, artist TEXT, album TEXT, mime_type TEXT, _size INTEGER,"
                + " duration INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, bucket_id TEXT,"
                + " bucket_display_name TEXT, orientation INTEGER, is_music INTEGER)");
        return true;
    }

    /** Inserts a row for every image (jpg, jpeg, png, gif, webp), track (mp3, m4a, aac, wav, ogg) and mp4 under folder. */
    public static void scan(Context context, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            int type = typeOf(f);
            if (f.isDirectory()) {
                scan(context, f);
            } else if (type > 0) {
                ContentValues values = new ContentValues();
                values.put("_data", f.getAbsolutePath());
                context.getContentResolver().insert(Uri.parse("content://media/external/" + KINDS.get(type - 1) + "/media"), values);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        String[] columns = null;
        if (projection != null) {
            columns = new String[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Android's media provider rejects an unknown projection column with
                // IllegalArgumentException; here it is selected as NULL under its own name.
                columns[i] = COLUMNS.contains(projection[i]) ? projection[i] : "NULL AS " + DatabaseUtils.sqlEscapeString(projection[i]);
            }
        }
        // No notification URI is set here and insert notifies no one, so a ContentObserver never
        // hears of new rows, unlike Android.
        return db.query("files", columns, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = known(values);
        row.put("media_type", KINDS.indexOf(uri.getPathSegments().get(1)) + 1);
        String path = row.getAsString("_data");
        if (path != null && new File(path).isFile()) {
            row = describe(new File(path).getAbsoluteFile(), row);
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    // The app neither updates nor deletes media rows, nor asks for their types.
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    // content://media/<volume>/<images|audio|video>/media[/<id>] plus the caller's selection.
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        List<String> s = uri.getPathSegments();
        String where = "media_type=?";
        // Only the segment after the volume is read: an audio/albums or audio/artists URI yields
        // track rows, not the album or artist rows Android returns, and the file URI, whose kind
        // is not listed, gives media_type 0 and matches nothing.
        args.add(String.valueOf(KINDS.indexOf(s.get(1)) + 1));
        if (s.size() > 3) {
            where += " AND _id=?";
            args.add(s.get(3));
        }
        if (selection != null && !selection.trim().isEmpty()) {
            where += " AND (" + selection + ")";
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        return where;
    }

    // The values of the columns the store keeps, with their types.
    private static ContentValues known(ContentValues values) {
        ContentValues row = new ContentValues(values);
        for (String key : new ArrayList<>(row.keySet())) {
            if (!COLUMNS.contains(key)) {
                row.remove(key);
            }
        }
        return row;
    }

    private static int typeOf(File f) {
        String name = f.getName().toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        if (Arrays.asList("jpg", "jpeg", "png", "gif", "webp").contains(ext)) {
            return 1;
        }
        if (Arrays.asList("mp3", "m4a", "aac", "wav", "ogg").contains(ext)) {
            return 2;
        }
        return ext.equals("mp4") ? 3 : 0;
    }

    // Fills the columns the row lacks from the file, as the device's media scanner would.
    private static ContentValues describe(File f, ContentValues row) {
        String name = f.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        int type = row.getAsInteger("media_type");
        ContentValues v = new ContentValues();
        v.put("_display_name", name);
        v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        v.put("_size", f.length());
        v.put("date_added", System.currentTimeMillis() / 1000);
        v.put("date_modified", f.lastModified() / 1000);
        v.put("datetaken", f.lastModified());
        v.put("bucket_id", String.valueOf(f.getParentFile().getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
        v.put("bucket_display_name", f.getParentFile().getName());
        v.put("mime_type", type == 1 ? "image/" + (ext.equals("jpg") ? "jpeg" : ext)
                : type == 2 ? (ext.equals("mp3") ? "audio/mpeg" : "audio/" + ext) : "video/" + ext);
        if (type == 1) {
            // Always 0 here; Android's scanner reads it from the image's EXIF data.
            v.put("orientation", 0);
        } else {
            probe(f, v);
        }
        if (type == 2) {
            // Every audio file counts as music, where Android's scanner leaves out ringtone,
            // notification, alarm and podcast folders.
            v.put("is_music", 1);
        }
        v.putAll(row);
        return v;
    }

    // Duration (ms) and title/artist/album tags with Debian's ffprobe; left out when ffprobe fails.
    private static void probe(File f, ContentValues v) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration:format_tags=title,artist,album", "-of", "default=nw=1", f.getAbsolutePath())
                    .redirectErrorStream(true).start();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] kv = line.replace("TAG:", "").split("=", 2);
                    if (kv.length < 2) {
                        continue;
                    }
                    if (kv[0].equals("duration") && !kv[1].equals("N/A")) {
                        v.put("duration", Math.round(Double.parseDouble(kv[1]) * 1000));
                    } else if (COLUMNS.contains(kv[0].toLowerCase(Locale.ROOT)) && !kv[0].equals("duration")) {
                        v.put(kv[0].toLowerCase(Locale.ROOT), kv[1]);
                    }
                }
            }
            p.waitFor();
        } catch (Exception e) {
            // No duration then, as for a file the scanner cannot read.
        }
    }
}
