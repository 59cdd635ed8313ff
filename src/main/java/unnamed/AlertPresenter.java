package unnamed;

/** Shows a message to the user. */
public interface AlertPresenter {
    void showMessage(String title, String message, boolean cancelable);
}
