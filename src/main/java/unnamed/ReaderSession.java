/*
 * Bridges one RFID read to a coroutine. The constructor copies the scenario, password type and
 * multipage flag from the shared reader facade. The first completion or cancel resumes the
 * continuation, and later ones are ignored.
 */
package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * One RFID read started from a coroutine: what the analytics report about it (scenario, password
 * type, document), and the continuation that its final result, or its cancel, resumes once.
 */
public class ReaderSession extends RfidCallback {
    public final Object manager;
    public final ReaderInfo info;
    public final long startTime;
    public final Continuation continuation;
    public String scenario;
    public int passwordType;
    public boolean multipage;
    public String countryCode;
    public String documentCode;
    public String documentType;
    private boolean done;

    public ReaderSession(Object manager, ReaderInfo info, long startTime, Continuation continuation) {
        this.manager = manager;
        this.info = info;
        this.startTime = startTime;
        this.continuation = continuation;
        // The settings are read once, here, so later changes to the facade's params do not alter
        // this session's copies.
        com.ralnevio.documentreader.api.ReaderFacade reader = com.ralnevio.documentreader.api.ReaderFacade.instance();
        this.scenario = reader.processParams.getScenario();
        this.passwordType = reader.rfidScenario.passwordType;
        this.multipage = Boolean.TRUE.equals(reader.processParams.multipageProcessing);
    }

    @Override
    public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
        // Actions 1, 5 and 8 return without finishing, so the continuation stays pending until a
        // completion with another code or a cancel arrives.
        if (action == 1 || action == 5 || action == 8) {
            return;
        }
        // An error wins over results: a non-null error resumes with a Kotlin failure, otherwise
        // the results are the success value.
        finish(error != null ? ResultKt.createFailure(error) : results);
    }

    public void cancel() {
        finish(ResultKt.createFailure(new CancellationException("RFID reading cancelled")));
    }

    /**
     * Synchronized on the done flag, so a completion and a cancel racing on different threads
     * still resume the continuation only once.
     */
    private synchronized void finish(Object outcome) {
        if (done) return;
        done = true;
        continuation.resumeWith(ImageCallback.boxResult(outcome));
    }
}
