package unnamed;

import android.widget.CompoundButton;

/** Selects or unselects a saved scan when its box is ticked, and redraws the list. */
public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ScanResultAdapter adapter;
    public final ScanResult2 result;

    public CheckChangeListener(ScanResultAdapter adapter, ScanResult2 result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        result.selected = checked;
        if (checked) {
            adapter.selectedKeys.add(result.path);
        } else {
            adapter.selectedKeys.remove(result.path);
        }
        adapter.rebuildDisplayList();
    }
}
