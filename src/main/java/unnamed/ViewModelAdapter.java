package unnamed;

/** Hands a screen the state of its scenario model. */
public final class ViewModelAdapter {
    public final ViewModelSource source;

    public ViewModelAdapter(ViewModelSource source) {
        this.source = source;
    }
}
