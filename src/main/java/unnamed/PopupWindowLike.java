package unnamed;

/**
 * A popup with a list, which a touch on its anchor can be passed on to.
 */
public interface PopupWindowLike {
    boolean isShowing();

    void dismiss();

    PopupViewLike getListView();
}
