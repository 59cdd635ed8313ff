package unnamed;

/** The view model of a screen fragment. */
public final class ScreenViewModel extends BaseViewModel {
}
