package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.AdapterView;

/**
 * The list of a popup, which takes a gesture begun on the popup's anchor: lifting the finger over
 * an item clicks it.
 */
public class PopupViewLike extends ScrollableView {
    public PopupViewLike(Context context) {
        super(context);
    }

    /** Returns true while the gesture should keep coming here. */
    public boolean onForwardedEvent(MotionEvent event, int pointerId) {
        int action = event.getActionMasked();
        int index = event.findPointerIndex(pointerId);
        if (action == MotionEvent.ACTION_CANCEL || index < 0) {
            return false;
        }
        int position = pointToPosition((int) event.getX(index), (int) event.getY(index));
        if (action == MotionEvent.ACTION_UP) {
            if (position != AdapterView.INVALID_POSITION) {
                performItemClick(getChildAt(position - getFirstVisiblePosition()), position, getItemIdAtPosition(position));
            }
            return false;
        }
        return true;
    }
}
