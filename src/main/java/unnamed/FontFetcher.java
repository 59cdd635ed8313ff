/*
 * For each request, resolves the provider authority through PackageManager, checks that the
 * provider belongs to the expected package, and queries it with query. Results are gathered as one
 * FontFileInfo array per request, in request order. The arrays are returned in a BytePool whose
 * status shows whether every request got at least one file.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

/** Asks font providers for the files of font requests. */
public final class FontFetcher {
    /** Status 0 with one FontFileInfo[] per request, or status 1 when a provider gave nothing. */
    public static BytePool fetchFonts(Context context, List requests) throws PackageManager.NameNotFoundException {
        ArrayList families = new ArrayList();
        for (Object item : requests) {
            FontQuery request = (FontQuery) item;
            // A missing provider, or one from another package, throws NameNotFoundException and
            // abandons the whole batch, so no partial result is returned.
            ProviderInfo provider = context.getPackageManager().resolveContentProvider(request.providerAuthority, 0);
            if (provider == null) {
                throw new PackageManager.NameNotFoundException("No package found for authority: " + request.providerAuthority);
            }
            if (!provider.packageName.equals(request.providerPackage)) {
                throw new PackageManager.NameNotFoundException("Found content provider " + request.providerAuthority + ", but package was not " + request.providerPackage);
            }
            families.add(query(context, request, provider.authority));
        }
        // Every request is queried before the check. An empty array for any request gives status 1
        // but still returns all the arrays.
        for (Object fonts : families) {
            if (((FontFileInfo[]) fonts).length == 0) {
                return new BytePool(1, families);
            }
        }
        return new BytePool(0, families);
    }

    static FontFileInfo[] query(Context context, FontQuery request, String authority) {
        // Rows without a file_id are addressed under uri, and rows with one under fileBase.
        Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
        Uri fileBase = new Uri.Builder().scheme("content").authority(authority).appendPath("file").build();
        ArrayList<FontFileInfo> result = new ArrayList<>();
        String[] columns = {"_id", "file_id", "font_ttc_index", "font_variation_settings", "font_weight", "font_italic", "result_code"};
        // The request's query string is bound as the one argument of the selection. A null cursor
        // gives an empty array, which makes fetchFonts report status 1.
        try (Cursor cursor = context.getContentResolver().query(uri, columns, "query = ?", new String[]{request.query}, null)) {
            if (cursor == null) {
                return new FontFileInfo[0];
            }
            int resultColumn = cursor.getColumnIndex("result_code");
            int idColumn = cursor.getColumnIndex("_id");
            int fileIdColumn = cursor.getColumnIndex("file_id");
            int ttcColumn = cursor.getColumnIndex("font_ttc_index");
            int weightColumn = cursor.getColumnIndex("font_weight");
            int italicColumn = cursor.getColumnIndex("font_italic");
            while (cursor.moveToNext()) {
                // Missing columns fall back to defaults: result code 0, ttc index 0 and weight
                // 400. Italic is set only when the column exists and holds exactly 1.
                int resultCode = resultColumn != -1 ? cursor.getInt(resultColumn) : 0;
                Uri fileUri = fileIdColumn == -1
                        ? ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                        : ContentUris.withAppendedId(fileBase, cursor.getLong(fileIdColumn));
                int ttcIndex = ttcColumn != -1 ? cursor.getInt(ttcColumn) : 0;
                int weight = weightColumn != -1 ? cursor.getInt(weightColumn) : 400;
                boolean italic = italicColumn != -1 && cursor.getInt(italicColumn) == 1;
                result.add(new FontFileInfo(fileUri, ttcIndex, weight, italic, resultCode));
            }
        }
        // The files keep the order of the cursor rows.
        return result.toArray(new FontFileInfo[0]);
    }
}
