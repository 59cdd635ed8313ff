package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Small shared helpers: permission checks, status codes of the core, list builders.
public final class FieldCopier {
    /** The nine status values of the core, 1 to 9. */
    public static final int[] codes = {1, 2, 3, 4, 5, 6, 7, 8, 9};

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermissionGranted(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The position of a status value (1 to 9) among codes. */
    public static int ordinalOf(int code) {
        if (code == 0) {
            throw null;
        }
        return code - 1;
    }

    public static int getStatusCode(int status) {
        return status;
    }

    /** A face core status as its state value (the entry's ordinal + 1, as StateCodes keeps them). */
    public static int getStatus(int status) {
        return StateCodes.fromCode(status);
    }

    public static int toResultCode(int status) {
        return status;
    }

    public static Object toStatus(int status) {
        return Integer.valueOf(status);
    }

    public static String fetchRemoteString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    /** Parses a list of ids such as "3, 12"; an empty string gives an empty array. */
    public static int[] parseSetting(String text) {
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return new int[0];
        }
        String[] parts = trimmed.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    public static List singleton(Object element) {
        return Collections.singletonList(element);
    }

    public static ItemList newList() {
        return new ItemList();
    }

    /** A read-only copy of the items. */
    public static List toItemList(ItemList items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }

    public static MutableListBuilder newListBuilder() {
        return new RootList();
    }

    public static MutableListBuilder buildList(MutableListBuilder builder) {
        return ((RootList) builder).build();
    }

    public static Flow toFlow(Object flow) {
        return (Flow) flow;
    }
}
