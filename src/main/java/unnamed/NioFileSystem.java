/*
 * Backs a FileSystem abstraction with java.nio.file, turning each FileHandle's bytes into a Path
 * via UTF-8. Moves are atomic and replace any existing target. Metadata comes from basic
 * attributes read without following symlinks, with zero times reported as null. Checked
 * IOExceptions are rethrown unchecked through sneakyThrow, so callers can receive them even though
 * no throws clause declares them.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

public final class NioFileSystem extends FileSystem {
   /**
    * A time of zero epoch millis becomes null, meaning unknown; for example, 0 gives null and 1500
    * gives 1500L.
    */
   public static Long fileTimeToLong(FileTime ft) {
      return ft.toMillis() != 0L ? ft.toMillis() : null;
   }

   @Override
   public final void move(FileHandle src, FileHandle dest) {
      try {
         Path sourcePath = Paths.get(src.bytes.utf8());
         Path targetPath = Paths.get(dest.bytes.utf8());
         // A missing source surfaces as FileNotFoundException. A file system that cannot move
         // atomically surfaces as an IOException; there is no fallback to copy and delete.
         Files.move(sourcePath, targetPath, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
      } catch (NoSuchFileException e) {
         throw sneakyThrow(new FileNotFoundException(e.getMessage()));
      } catch (UnsupportedOperationException e) {
         DebugLogger.log("atomic move not supported");
         throw sneakyThrow(new IOException("atomic move not supported", e));
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public final FileMetadata getMetadata(FileHandle file) {
      try {
         Path path = Paths.get(file.bytes.utf8());

         BasicFileAttributes attr;
         try {
            // NOFOLLOW_LINKS describes a symlink itself rather than its target. Any
            // FileSystemException, such as a missing path, gives null metadata instead of an
            // error.
            attr = Files.readAttributes(path, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
         } catch (FileSystemException e) {
            return null;
         }

         Path symlink = null;
         if (attr.isSymbolicLink()) {
            symlink = Files.readSymbolicLink(path);
         }

         boolean isRegularFile = attr.isRegularFile();
         boolean isDirectory = attr.isDirectory();
         if (symlink != null) {
            PathParser.parse(symlink.toString(), false);
         }

         Long size = attr.size();
         FileTime creationTime = attr.creationTime();
         // Each timestamp may be absent from the attributes or be zero, and both cases end up as
         // null.
         Long createdAt = creationTime != null ? fileTimeToLong(creationTime) : null;
         FileTime midifiedAt = attr.lastModifiedTime();
         Long modifiedAt = midifiedAt != null ? fileTimeToLong(midifiedAt) : null;
         FileTime lastAccess = attr.lastAccessTime();
         Long lastAccessTimeAt = lastAccess != null ? fileTimeToLong(lastAccess) : null;

         return new FileMetadata(isRegularFile, isDirectory, size, createdAt, modifiedAt, lastAccessTimeAt);
      } catch (IOException e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public final String toString() {
      return "NioSystemFileSystem";
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
      // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
      // compiler sees the method end.
      throw (T) thrown;
   }
}
