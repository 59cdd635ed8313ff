/*
 * Coroutine body with two parameters that launches two DocumentPageTask jobs in the given
 * TaskScope. create builds a fresh instance that carries the same captured launcher, stage string
 * and pages, plus the scope. invoke runs that instance immediately with Unit. invokeSuspend starts
 * both tasks without waiting on them and returns the result of the second launch.
 */
package unnamed;

public final class StartupContinuation extends SuspendLambda implements SuspendFunction2 {
    public Object coroutineScope;
    public final String $stageRad;
    public final DocumentPageLauncher $launchDocumentPageTask;
    public final PageResult2 $stagePages;

    public StartupContinuation(String stageRad, DocumentPageLauncher launchDocumentPageTask, PageResult2 stagePages, Continuation completion) {
        super(2, completion);
        this.$stageRad = stageRad;
        this.$launchDocumentPageTask = launchDocumentPageTask;
        this.$stagePages = stagePages;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StartupContinuation continuation = new StartupContinuation(this.$stageRad, this.$launchDocumentPageTask, this.$stagePages, completion);
        continuation.coroutineScope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StartupContinuation) this.create((TaskScope) scope, (Continuation) completion)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TaskScope scope = (TaskScope) this.coroutineScope;
        // A failed resume result is rethrown here, before any task is launched.
        FieldUtils.throwOnFailure(result);
        GeneralUtils.launchAsync(scope, null, null, new DocumentPageTask(this.$stageRad, this.$launchDocumentPageTask, null, 1), 3);
        return GeneralUtils.launchAsync(scope, null, null, new DocumentPageTask(this.$stagePages, this.$stageRad, null, 2), 3);
    }
}
