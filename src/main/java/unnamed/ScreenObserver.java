package unnamed;

/**
 * Follows a value for a face capture screen and keeps the latest one. Kind 2: once a liveness
 * result arrives, the result fragment shows it.
 */
public final class ScreenObserver implements ValueConsumer {
    public final int kind;
    public final Object screen;
    public Object value;

    public ScreenObserver(int kind, Object screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void accept(Object value) {
        this.value = value;
        if (kind == 2 && value != null) {
            ((LivenessResultFragment) screen).onLivenessReady();
        }
    }
}
