package unnamed;

/**
 * The system window insets a coordinator layout was last given, in pixels per side.
 */
public interface WindowInsetsWrapper {
    int getLeftInset();

    int getTopInset();

    int getRightInset();

    int getBottomInset();
}
