/*
 * Handles the choice of one action from a list. invoke marks that a choice was made, takes the
 * actions from the end of the previous choice up to this one, and passes them to the callback with
 * the chosen entry's details and the shared extras. The selected flag and the index live in holder
 * objects shared with the code that created this lambda, so their changes persist across calls.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class SelectionAction extends FunctionLambda implements Invoker {
    public final IntHolder $actionIndex;
    public final BooleanHolder $actionSelected;
    public final ArrayList $actions;
    public final Bundle $allExtras;
    public final ActionCallback $callback;

    public SelectionAction(BooleanHolder booleanHolder, ArrayList arrayList, IntHolder intHolder, ActionCallback actionCallback, Bundle bundle) {
        super(1);
        this.$actionSelected = booleanHolder;
        this.$actions = arrayList;
        this.$actionIndex = intHolder;
        this.$callback = actionCallback;
        this.$allExtras = bundle;
    }

    @Override
    public final Object invoke(Object obj) {
        List list;
        ActionEntry entry = (ActionEntry) obj;
        this.$actionSelected.value = true;
        // For example, with actions a, b, c and d and the index at 0, choosing b gives a and b and
        // sets the index to 2; choosing d next gives c and d and sets it to 4. An entry not in the
        // list gives an empty list and leaves the index unchanged.
        int indexOf = this.$actions.indexOf(entry);
        if (indexOf != -1) {
            IntHolder intHolder = this.$actionIndex;
            int start = intHolder.value;
            int end = indexOf + 1;
            // actions up to and including the selected one, since the last selection
            list = this.$actions.subList(start, end);
            intHolder.value = end;
        } else {
            list = EmptyLists.INSTANCE;
        }
        ActionDetails details = entry.details;
        Bundle bundle = this.$allExtras;
        this.$callback.onAction(details, bundle, entry, list);
        return KotlinUnit.INSTANCE;
    }
}
