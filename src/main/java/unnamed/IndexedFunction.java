package unnamed;

/** Renders an element when a list is joined; kind 1 renders a class reference by its full name. */
public final class IndexedFunction implements Invoker {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object element) {
        return ClassNames.fullName((KotlinClassRef) element);
    }
}
