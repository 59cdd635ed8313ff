package unnamed;

/** The view model of the document screen, resolved from Koin. */
public final class DocumentViewModel extends BaseViewModel {
}
