package unnamed;

/** Moves files and tells what a path is. */
public abstract class FileSystem {
    public abstract void move(FileHandle source, FileHandle target);

    /** Null when nothing is at the path. */
    public abstract FileMetadata getMetadata(FileHandle path);
}
