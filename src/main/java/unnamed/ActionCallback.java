package unnamed;

import android.os.Bundle;

import java.util.List;

/** Told of a selected action: its details, the extras, the entry and the actions done since the last selection. */
public interface ActionCallback {
    void onAction(ActionDetails details, Bundle extras, ActionEntry entry, List actions);
}
