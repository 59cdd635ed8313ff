package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.CoreEngine;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * One class for the reader's small requests and completions, by kind: 0 a new session finished
 * (runs the pending task), 1 a backend session started, 3 a capture recognition finished (the
 * scenario is restored), 4 a video sent to the backend package, 8 an RFID read's result, 9 the DTC
 * data recognition task, 10 the new-session task, 13 an HTTP GET, 15 an SQL update in a
 * transaction, 20 the face core's init result.
 */
public final class GetRequest extends BackendCallback implements ResultCallback3, ProcessingTask, RequestResponseCallback, CompletionNotifier, Mapper {
    /** The core command that opens a new processing session. */
    static final int NEW_SESSION = 12100;
    /** The core command that recognizes one image or data file. */
    static final int RECOGNIZE_IMAGE = 12104;

    public final int kind;
    public final Object owner;
    public final Object payload;

    public GetRequest(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onComplete(DocumentReaderException error) {
        ResultCallback3 callback = (ResultCallback3) owner;
        if (error != null) {
            callback.onCompleted(4, null, error);
        } else {
            ((Runnable) payload).run();
        }
    }

    @Override
    public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
        switch (kind) {
            case 0: {
                if (error != null) {
                    ((SdkLogger) DocumentReaderImpl.getInstance().logger).logInfo("Start new session error: " + error.getMessage());
                }
                Runnable runnable = (Runnable) payload;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            case 3:
                DocumentReaderImpl.getInstance().scanSettings.scenario = (String) payload;
                ((CaptureActivity3) owner).onCompleted(action, results, error);
                return;
            case 4:
                onCompleted(action, error);
                return;
            case 8:
                // a chip read's results that bring no code of the core's are a success (1), as the
                // RFID screen reads them
                if (results != null && results.rfidResult == 0) {
                    results.rfidResult = 1;
                }
                ((ResultCallback3) payload).onCompleted(action, results, error);
                return;
            default:
                ((ResultCallback3) payload).onCompleted(action, results, error);
        }
    }

    public void onCompleted(int action, DocumentReaderException error) {
        notifyCompleted(action, error);
    }

    @Override
    public void notifyCompleted(int action, DocumentReaderException error) {
        if (error != null) {
            ((SdkLogger) DocumentReaderImpl.getInstance().logger).logInfo("Add video to package error: " + error.getMessage());
        }
        CaptureActivity3.saveOutputFile((File) payload);
    }

    @Override
    public String process() throws ErrorResult {
        if (kind == 9) {
            com.ralnevio.documentreader.api.CoreEngineBase core = (com.ralnevio.documentreader.api.CoreEngineBase) owner;
            String params = DialogFactory.buildProcessRequest(null, (RecognitionParams) payload, DocumentReaderImpl.getInstance().utils, null);
            return core.d(RECOGNIZE_IMAGE, DialogFactory.imageBytes, params);
        }
        return ((CoreEngine) owner).processData(NEW_SESSION, null, ((JSONObject) payload).toString());
    }

    /** Sends a GET to the url (owner) with the headers (payload); the body goes to the buffer. */
    @Override
    public void onResponse(RequestResponseData response) {
        HttpConnection request = new HttpConnection((String) owner, "GET");
        try {
            request.setHeaders((Map) payload);
            response.buffer = HttpConnection.readBody(request.connection);
        } finally {
            request.connection.disconnect();
        }
    }

    @Override
    public Object apply(Object database) {
        SQLiteStatement statement = ((SQLiteDatabase) database).compileStatement((String) payload);
        try {
            statement.execute();
        } finally {
            statement.close();
        }
        return null;
    }

    /** The face core's init result, handed to the caller's completion. */
    public void deliver(ExecRunnableTask task) {
        DocumentReaderException error = task.extra == null ? null : new DocumentReaderException((Throwable) task.extra);
        ((InitCompletion) payload).onInitialized(error == null, error);
    }
}
