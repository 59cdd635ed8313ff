package unnamed;

import android.view.View;

/**
 * Folds or unfolds the UV fibres row: kind 0 (a failed check) toggles its diagnose text, kind 1
 * its image.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final UvFibersHolder holder;
    public final int kind;

    public ExpandClickListener(UvFibersHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        View part = kind == 0 ? holder.diagnoseLayout : holder.imageLayout;
        boolean expand = part.getVisibility() != View.VISIBLE;
        part.setVisibility(expand ? View.VISIBLE : View.GONE);
        holder.arrowImage.setRotation(expand ? 90 : 0);
    }
}
