package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the image files of a folder (kind 2): PNG and JPEG.
 */
public final class ImageFileFilter implements FileFilter {
    public final int kind;

    public ImageFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File file) {
        String name = file.getName().toLowerCase(java.util.Locale.ROOT);
        return file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"));
    }
}
