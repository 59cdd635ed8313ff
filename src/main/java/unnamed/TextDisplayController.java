package unnamed;

import android.widget.TextView;

/**
 * Shows a text that may be set from any thread: updateText, run on the main thread
 * (RunnableTask2 kind 13), puts the latest text into the view.
 */
public final class TextDisplayController {
    public final TextView view;
    public volatile CharSequence text;

    public TextDisplayController(TextView view) {
        this.view = view;
    }

    public static void updateText(TextDisplayController controller) {
        controller.view.setText(controller.text);
    }
}
