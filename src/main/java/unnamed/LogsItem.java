package unnamed;

import android.graphics.Bitmap;

/** A saved log folder: its name, path, total size and the last image in it. */
public final class LogsItem {
    public String name;
    public String path;
    public long size;
    public Bitmap thumbnail;
}
