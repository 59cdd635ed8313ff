/*
 * Binds one list row to its view binding. The constructor chosen records viewType and the binding,
 * and bind switches on viewType to cast both the binding and the item. Types 0 and 4 cast the item
 * straight to HeaderItem or SwitchItem, so any other item throws. Types 1 and 3 check for
 * SelectableItem and quietly skip other items. Type 2 only attaches a click handler to its text
 * view. Where an enabled flag exists, it drives both clickability and alpha through
 * KeyEventUtils.alphaFor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemViewHolder extends BaseViewHolder {
    /**
     * Fixed by the constructor: 0 header, 1 item with an image indicator, 2 text, 3 radio item, 4
     * switch. bind relies on it matching the kind of binding stored in holder.
     */
    public final int viewType;
    public final Result holder;

    public ItemViewHolder(SwitchBinding switchBinding) {
        super((ConstraintLayout) switchBinding.root);
        this.viewType = 4;
        this.holder = switchBinding;
    }

    @Override // unnamed.BaseViewHolder
    public final void bind(ListItem item) {
        int i = this.viewType;
        // Passed as the kind of the CheckedChangeHandler built for switch rows.
        final int i2 = 1;
        Context context = this.context;
        Result result = this.holder;
        switch (i) {
            case 0:
                HeaderBinding headerBinding = (HeaderBinding) result;
                HeaderItem headerItem = (HeaderItem) item;
                // resolve is given the context before text is read.
                headerItem.resolve(context);
                String str = headerItem.text;
                // A null text leaves the old view text in place, but the title is then hidden
                // through visibilityOf(false).
                if (str != null) {
                    ((MaterialTextView) headerBinding.title).setText(str);
                }
                ((MaterialTextView) headerBinding.title).setVisibility(DisplayState.visibilityOf(headerItem.text != null));
                return;
            case 1:
                SelectableItem selectableItem = item instanceof SelectableItem ? (SelectableItem) item : null;
                if (selectableItem != null) {
                    boolean z2 = selectableItem.enabled;
                    ItemBinding itemBinding = (ItemBinding) result;
                    ConstraintLayout constraintLayout = (ConstraintLayout) itemBinding.root;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) itemBinding.primaryView;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) itemBinding.secondaryView;
                    KeyEventUtils.applyBackground(constraintLayout, selectableItem.background);
                    appCompatTextView.setText(selectableItem.titleRes);
                    // 4 is INVISIBLE and 0 is VISIBLE, so an unchecked indicator still keeps its
                    // space in the layout.
                    appCompatImageView.setVisibility(!selectableItem.checked ? 4 : 0);
                    constraintLayout.setOnClickListener(selectableItem.onClick);
                    constraintLayout.setEnabled(z2);
                    appCompatTextView.setAlpha(KeyEventUtils.alphaFor(z2));
                    appCompatImageView.setAlpha(KeyEventUtils.alphaFor(z2));
                    return;
                }
                return;
            case 2:
                ((TextView) ((TextBinding) result).root).setOnClickListener(new ClickHandler2(10, this, item));
                return;
            case 3:
                SelectableItem selectableItem2 = item instanceof SelectableItem ? (SelectableItem) item : null;
                if (selectableItem2 != null) {
                    boolean z3 = selectableItem2.enabled;
                    ItemBinding itemBinding2 = (ItemBinding) result;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) itemBinding2.root;
                    TextView textView = (TextView) itemBinding2.primaryView;
                    MaterialRadioButton materialRadioButton = (MaterialRadioButton) itemBinding2.secondaryView;
                    KeyEventUtils.applyBackground(constraintLayout2, selectableItem2.background);
                    textView.setText(selectableItem2.titleRes);
                    materialRadioButton.setChecked(selectableItem2.checked);
                    materialRadioButton.setOnClickListener(selectableItem2.onClick);
                    // The radio button carries the item's own click listener. A tap on the row
                    // goes through a ClickHandler that receives the binding instead.
                    constraintLayout2.setOnClickListener(new ClickHandler(21, itemBinding2));
                    constraintLayout2.setEnabled(z3);
                    textView.setAlpha(KeyEventUtils.alphaFor(z3));
                    materialRadioButton.setAlpha(KeyEventUtils.alphaFor(z3));
                    return;
                }
                return;
            default:
                SwitchBinding switchBinding = (SwitchBinding) result;
                SwitchItem switchItem = (SwitchItem) item;
                // When resource ids are set, they overwrite title and subtitle on the item itself,
                // so the resolved strings stay on the item after binding.
                Number number = switchItem.titleRes;
                if (number != null) {
                    switchItem.title = context.getString(number.intValue());
                }
                Number number2 = switchItem.subtitleRes;
                if (number2 != null) {
                    switchItem.subtitle = context.getString(number2.intValue());
                }
                // enabledProvider is asked on every bind, so the row follows the current state
                // rather than a value stored earlier.
                boolean booleanValue = ((Boolean) switchItem.enabledProvider.invoke()).booleanValue();
                TextView textView2 = (TextView) switchBinding.titleView;
                TextView textView3 = switchBinding.subtitleView;
                MaterialSwitch materialSwitch = (MaterialSwitch) switchBinding.switchView;
                final ConstraintLayout container = (ConstraintLayout) switchBinding.root;
                textView2.setText(switchItem.title);
                String str2 = switchItem.subtitle;
                // 8 is GONE: a null or blank subtitle removes the line entirely instead of leaving
                // an empty gap.
                textView3.setVisibility(str2 == null || StringUtils.isBlank(str2) ? 8 : 0);
                textView3.setText(switchItem.subtitle);
                KeyEventUtils.applyBackground(container, switchItem.background);
                container.setEnabled(booleanValue);
                materialSwitch.setEnabled(booleanValue);
                ((ConstraintLayout) switchBinding.content).setAlpha(KeyEventUtils.alphaFor(booleanValue));
                // listeners are cleared so restoring the checked state does not fire them
                container.setOnClickListener(null);
                materialSwitch.setOnCheckedChangeListener(null);
                Boolean bool = (Boolean) switchItem.checkedProvider.invoke();
                // A null from checkedProvider shows the switch unchecked.
                materialSwitch.setChecked(bool != null ? bool.booleanValue() : false);
                // Listeners are attached again only after setChecked, so the restored state never
                // reaches them.
                container.setOnClickListener(new ClickHandler(22, this));
                materialSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(i2, switchItem));
                return;
        }
    }

    public ItemViewHolder(HeaderBinding headerBinding) {
        super((ConstraintLayout) headerBinding.root);
        this.viewType = 0;
        this.holder = headerBinding;
    }

    public ItemViewHolder(ItemBinding itemBinding) {
        super((ConstraintLayout) itemBinding.root);
        this.viewType = 1;
        this.holder = itemBinding;
    }

    public ItemViewHolder(TextBinding textBinding) {
        super((TextView) textBinding.root);
        this.viewType = 2;
        this.holder = textBinding;
    }

    /**
     * The byte parameter only separates this overload, type 3 radio rows, from the ItemBinding
     * constructor used for type 1.
     */
    public ItemViewHolder(ItemBinding itemBinding, byte b) {
        super((ConstraintLayout) itemBinding.root);
        this.viewType = 3;
        this.holder = itemBinding;
    }
}
