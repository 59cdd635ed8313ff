package unnamed;

import com.ralnevio.documentreader.api.errors.DocumentReaderException;

import java.lang.reflect.Method;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Completion of a scan or recognition started from a coroutine (kind 6): a final action resumes
 * the continuation with a Result of the results, or of the error. Actions 1 (processing goes on),
 * 5 (notification) and 8 (more pages) are not final. It is also the callback a scanner completion
 * hands codes 3, 4 and 6 to (as GlaresCheckParams, whose onComplete comes here).
 */
public class ImageCallback extends GlaresCheckParams implements ResultCallback3 {
    public final Object first;
    public final Object second;
    private boolean done;

    public ImageCallback(int kind, Object first, Object second) {
        super(kind);
        this.callback = this;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onCompleted(int action, DocumentData results, DocumentReaderException error) {
        if (action == 1 || action == 5 || action == 8 || done) {
            return;
        }
        done = true;
        Object outcome = error != null ? ResultKt.createFailure(error) : results;
        ((Continuation) first).resumeWith(boxResult(outcome));
    }

    /** kotlin.Result as an object, for a continuation whose value is itself a Result. */
    static Object boxResult(Object outcome) {
        try {
            Method box = kotlin.Result.class.getDeclaredMethod("box-impl", Object.class);
            return box.invoke(null, outcome);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
