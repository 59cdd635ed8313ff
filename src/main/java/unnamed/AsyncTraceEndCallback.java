/*
 * One-argument callback run with a Throwable when work ends. It records a stop reason from a
 * WorkerStoppedException and, when tracing is on and a name is set, closes the async trace section
 * for the work. The section is identified by the truncated trace name and by the work spec's hash
 * code as cookie, and both must match the values used when the section began.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

import androidx.work.impl.WorkerStoppedException;

public final class AsyncTraceEndCallback extends FunctionLambda implements Invoker {
    public final StoppableWorker stateHolder;
    public final boolean tracingEnabled;
    public final String traceName;
    public final WorkContext workSpecHolder;

    public AsyncTraceEndCallback(StoppableWorker worker, boolean z, String str, WorkContext workContext) {
        super(1);
        this.stateHolder = worker;
        this.tracingEnabled = z;
        this.traceName = str;
        this.workSpecHolder = workContext;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (th instanceof WorkerStoppedException) {
            // compareAndSet only replaces the initial -256, so the first stop reason recorded wins
            // and later ones are ignored.
            this.stateHolder.stopReason.compareAndSet(-256, ((WorkerStoppedException) th).j);
        }
        if (this.tracingEnabled) {
            String str = this.traceName;
            if (str != null) {
                DataSlot dataSlot = this.workSpecHolder.configuration.tracer;
                int hashCode = this.workSpecHolder.workSpec.hashCode();
                dataSlot.getClass();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    TraceApi29.endAsyncSection(hashCode, DialogFactory.truncate(str));
                } else {
                    String sectionName = DialogFactory.truncate(str);
                    try {
                        // Below API 29 the end call goes through reflection on
                        // Trace.asyncTraceEnd, looked up once and cached in a static field; any
                        // reflection failure goes to handleReflectionError instead of propagating.
                        if (DialogFactory.traceEndMethod == null) {
                            DialogFactory.traceEndMethod = Trace.class.getMethod("asyncTraceEnd", new Class[]{Long.TYPE, String.class, Integer.TYPE});
                        }
                        DialogFactory.traceEndMethod.invoke(null, new Object[]{Long.valueOf(DialogFactory.traceTagApp), sectionName, Integer.valueOf(hashCode)});
                    } catch (Exception e2) {
                        DialogFactory.handleReflectionError("asyncTraceEnd", e2);
                    }
                }
            }
        }
        return KotlinUnit.INSTANCE;
    }
}
