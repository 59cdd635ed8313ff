package unnamed;

import android.view.View;
import android.widget.Toast;

/** Click listener of the onboarding, saved scans and settings lists; kind picks the action. */
public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final int position;

    public ClickHandler2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.position = -1;
    }

    /** A tap on a group header of the saved scans, which opens or closes the group. */
    public ClickHandler2(ScanResultAdapter adapter, ScanGroup group, int position) {
        this.kind = 1;
        this.target = adapter;
        this.extra = group;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Skipping the onboarding is the same as closing it.
                new ClickListener3(0, target, extra).onClick(view);
                return;
            case 1: {
                ScanResultAdapter adapter = (ScanResultAdapter) target;
                ScanGroup group = (ScanGroup) extra;
                group.expanded = !group.expanded;
                adapter.rebuildDisplayList();
                adapter.notifyDataSetChanged();
                return;
            }
            case 5: {
                ScanResultAdapter adapter = (ScanResultAdapter) target;
                ScanResult2 result = (ScanResult2) extra;
                if (adapter.selectionMode) {
                    result.selected = !result.selected;
                    if (result.selected) {
                        adapter.selectedKeys.add(result.path);
                    } else {
                        adapter.selectedKeys.remove(result.path);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Opening a result is the same as ClickListener3's.
                    new ClickListener3(5, target, extra).onClick(view);
                }
                return;
            }
            default: {
                // The footer shows the app's version; a tap shows it in full.
                CharSequence text = ((android.widget.TextView) view).getText();
                Toast.makeText(view.getContext(), text, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
