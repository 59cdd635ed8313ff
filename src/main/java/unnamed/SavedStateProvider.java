package unnamed;

import android.os.Bundle;

/** Gives the state to keep for its key when the owner saves its state. */
public interface SavedStateProvider {
    Bundle saveState();
}
