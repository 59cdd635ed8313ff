/*
 * Holds an immutable set of a path's attributes, as FileSystem.getMetadata returns them. The
 * booleans are always known, while each boxed Long may be null on its own.
 */
package unnamed;

/** What a file system tells of a path; null values are unknown. */
public final class FileMetadata {
    public final boolean isRegularFile;
    public final boolean isDirectory;
    /**
     * A null here means unknown, not zero; callers must check for null before unboxing.
     */
    public final Long size;
    public final Long createdAtMillis;
    public final Long lastModifiedAtMillis;
    public final Long lastAccessedAtMillis;

    public FileMetadata(boolean isRegularFile, boolean isDirectory, Long size, Long createdAtMillis, Long lastModifiedAtMillis, Long lastAccessedAtMillis) {
        this.isRegularFile = isRegularFile;
        this.isDirectory = isDirectory;
        this.size = size;
        this.createdAtMillis = createdAtMillis;
        this.lastModifiedAtMillis = lastModifiedAtMillis;
        this.lastAccessedAtMillis = lastAccessedAtMillis;
    }
}
