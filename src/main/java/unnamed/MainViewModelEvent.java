package unnamed;

/** An event of the main screen's view model that the main activity collects. */
public interface MainViewModelEvent {
}
