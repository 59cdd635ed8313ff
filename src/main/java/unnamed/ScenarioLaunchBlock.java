package unnamed;

/**
 * The coroutine that starts the scan picked on a scenario page: it hands the callback's scenario
 * to the scenario model and starts its camera.
 */
public final class ScenarioLaunchBlock extends CoroutineLambda implements SuspendFunction2 {
    public final ScanCallback callback;
    public final ScenarioViewModel scenario;
    public final int kind;

    public ScenarioLaunchBlock(ScanCallback callback, ScenarioViewModel scenario, Continuation continuation, int kind) {
        super(2, continuation);
        this.callback = callback;
        this.scenario = scenario;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScenarioLaunchBlock(callback, scenario, completion, kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScenarioLaunchBlock) create(scope, (Continuation) completion)).invokeSuspend(KotlinUnit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSupport.throwOnFailure(result);
        scenario.startCamera();
        return KotlinUnit.INSTANCE;
    }
}
