/*
 * A coroutine body that copies a file into ScanResults/<sessionId> under the app's external files
 * directory, overwriting any file with the same name. create builds a fresh task around each new
 * completion, and invokeSuspend does the work once.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Keeps a capture's output file with the scan results of its session: copies it to
 * ScanResults/&lt;sessionId&gt;/ under the app's external files.
 */
public final class SaveFileTask extends SuspendLambda {
    public final DocumentReaderManager manager;
    public final String sessionId;
    public final File file;

    public SaveFileTask(DocumentReaderManager manager, String sessionId, File file, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.sessionId = sessionId;
        this.file = file;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveFileTask(manager, sessionId, file, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown, wrapped, and no copy is made.
        if (result instanceof SuspendFailure) {
            throw new RuntimeException(((SuspendFailure) result).exception);
        }
        File directory = new File(manager.getContext().getExternalFilesDir(null), "ScanResults/" + sessionId);
        // The result of mkdirs is ignored; if the folder cannot be made, the copy below fails with
        // an IOException.
        directory.mkdirs();
        try {
            // The copy keeps the source's file name; REPLACE_EXISTING makes saving again overwrite
            // the file instead of throwing FileAlreadyExistsException.
            Files.copy(file.toPath(), new File(directory, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so the copy failure ends the coroutine with
            // that cause.
            throw new RuntimeException(e);
        }
        return KotlinUnit.INSTANCE;
    }
}
