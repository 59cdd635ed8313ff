/*
 * Forwards each checked change of a switch to the SwitchItem given at construction, passing only
 * the new state; the button itself is not passed on.
 */
package unnamed;

import android.widget.CompoundButton;

/** Hands a settings switch's new state to its item. */
public class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int position;
    public final SwitchItem item;

    public CheckedChangeHandler(int position, SwitchItem item) {
        this.position = position;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        item.onCheckedChanged(checked);
    }
}
