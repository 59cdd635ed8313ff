package unnamed;

import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * A view that animates in and out over the screen, such as a snackbar: its view, its content
 * layout and the durations of its fades and of the whole show.
 */
public abstract class AnimatedItem {
    public View view;
    public SnackbarContentLayout layout;
    public int fadeInDuration;
    public int fadeOutDuration;
    public int totalDuration;
    /** The window's system bar insets, kept clear of by updateInsets. */
    public int bottomInset;
    public int leftInset;
    public int rightInset;

    /** Called when the show animation has ended. */
    public abstract void onShown();

    /** Called when the hide animation has ended. */
    public abstract void onViewHidden();

    /** Hidden for the given dismiss event. */
    public void onViewHidden(int event) {
        onViewHidden();
    }

    /** Moves the view clear of the window insets. */
    public abstract void updateInsets();

    /** Runs the animation of the given kind. */
    public abstract void animate(int kind);
}
