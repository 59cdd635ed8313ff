package unnamed;

/** How a binding makes its instance: once, on each request, or once for each scope. */
public enum BindingKind {
    Singleton,
    Factory,
    Scoped
}
