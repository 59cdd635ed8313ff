package unnamed;

import kotlin.jvm.functions.Function0;

/** Lazy values of a ScanManager: kind 1 is whether scan results are saved. */
public final class ScanManagerLambda implements Function0<Boolean> {
    public final int kind;
    public final ScanManager owner;

    public ScanManagerLambda(int kind, ScanManager owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Boolean invoke() {
        return owner.isSaveEnabled();
    }
}
