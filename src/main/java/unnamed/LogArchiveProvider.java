package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Hands the zipped logs of the log folder that the saved-logs screen lists to the app that a log
 * report is shared with, which reads each archive by its content address under the grant that the
 * share gives it.
 */
public final class LogArchiveProvider extends ContentProvider {
    public static final String AUTHORITY = "com.ralnevio.dr.fullauthrfid.logs";

    /** The content address of an archive in the logs folder. */
    public static Uri uriFor(File archive) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(archive.getName()).build();
    }

    /** The archive that an address names; only a file of the logs folder itself is served. */
    private File archiveFor(Uri uri) throws FileNotFoundException {
        Context context = getContext();
        File folder = new File(context.getExternalFilesDir(null), "Regula/tmp");
        String name = uri.getLastPathSegment();
        File archive = new File(folder, name == null ? "" : name);
        try {
            if (!folder.getCanonicalFile().equals(archive.getCanonicalFile().getParentFile())) {
                throw new FileNotFoundException(uri.toString());
            }
        } catch (IOException e) {
            throw new FileNotFoundException(uri.toString());
        }
        return archive;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(archiveFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "application/zip";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File archive;
        try {
            archive = archiveFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{archive.getName(), archive.length()});
        return cursor;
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
