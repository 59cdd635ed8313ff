/*
 * Value rows are bound case by case on the item's class. Each item class supplies its title,
 * current value, description and click behaviour from its own fields. The tap handlers read the
 * current value when the row is tapped, not when it is bound. They redraw the same holder through
 * DialogHostImpl after a new value is set.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder of a settings or scan list row. create builds the holder of a view type: headers,
 * check rows, footer text, radio rows and switch rows bind through ItemViewHolder, spacers bind
 * nothing, and every other row is a value row (title, value, description) filled by
 * bindValueRow.
 */
public class BaseViewHolder extends ViewHolder2 {
    /**
     * Every view type not listed in create's cases, including TYPE_VALUE, falls to the default
     * branch and becomes a value row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CHECK = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_RADIO = 3;
    public static final int TYPE_SWITCH = 4;
    public static final int TYPE_SPACE = 5;
    public static final int TYPE_VALUE = 6;

    public final Context context;

    public BaseViewHolder(View view) {
        super(view);
        this.context = view.getContext();
    }

    /** Fills the row from its item; rows without content keep this. */
    public void bind(ListItem item) {
    }

    public static ViewHolder2 create(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case TYPE_HEADER:
                return new ItemViewHolder(HeaderBinding.create(context));
            case TYPE_CHECK:
                return new ItemViewHolder(ItemBinding.createCheck(context));
            case TYPE_TEXT:
                return new ItemViewHolder(TextBinding.create(context));
            case TYPE_RADIO:
                return new ItemViewHolder(ItemBinding.createRadio(context), (byte) 0);
            case TYPE_SWITCH:
                return new ItemViewHolder(SwitchBinding.create(context));
            case TYPE_SPACE: {
                View space = new View(context);
                // A full-width spacer one dp high. At density 2.0 that is 2 px.
                space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 1)));
                return new BaseViewHolder(space);
            }
            default: {
                // The anonymous holder captures this row binding, so bind reaches the row's views
                // without looking them up again.
                final SettingsItemBinding row = SettingsItemBinding.inflate(LayoutInflater.from(context), parent);
                return new ItemViewHolder2(row.rootView) {
                    @Override
                    public void bind(AboutItem item) {
                        bindValueRow(this, row, item);
                    }
                };
            }
        }
    }

    public static int dp(Context context, int value) {
        // applyDimension multiplies by the screen density, and the cast truncates. For example, 1
        // dp at density 2.625 gives 2.625, which becomes 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static String text(Context context, Integer res) {
        // A null resource id gives a null text, and bindValueRow then hides the matching view.
        return res != null ? context.getString(res) : null;
    }

    /**
     * Shows a value row: its title, current value and description, greyed when disabled. A tap
     * runs the row's action, or asks for a new value (a typed one or one of the row's options)
     * and hands it to the row's setter; the holder's row is then redrawn.
     */
    public static void bindValueRow(ViewHolder2 holder, SettingsItemBinding row, AboutItem item) {
        Context context = row.rootView.getContext();
        String title = null;
        String value = null;
        String description = null;
        boolean enabled = true;
        View.OnClickListener onClick = null;
        if (item instanceof ChoiceItem) {
            ChoiceItem choice = (ChoiceItem) item;
            title = context.getString(choice.titleRes);
            value = choice.value;
            description = text(context, choice.descriptionRes);
            // The row is enabled when there is no action or the action returns Boolean.TRUE. Any
            // other result, including null, false or a non-Boolean, disables it.
            enabled = choice.action == null || Boolean.TRUE.equals(choice.action.invoke());
            onClick = choice.onClick;
        } else if (item instanceof TextSetting) {
            final TextSetting setting = (TextSetting) item;
            // The resolved title is also written into the setting's text field, as well as being
            // shown.
            title = setting.text = context.getString(setting.titleRes);
            Object current = setting.scope.invoke();
            // A null current value falls back to the item's tag.
            value = current != null ? String.valueOf(current) : setting.tag;
            description = text(context, setting.descriptionRes);
            // Each setting kind passes its own code to ClickListener3, with a host built from this
            // holder.
            onClick = new ClickListener3(9, new DialogHostImpl(context, holder), setting);
        } else if (item instanceof NumberSetting) {
            final NumberSetting setting = (NumberSetting) item;
            title = setting.text = context.getString(setting.titleRes);
            Object current = setting.scope.invoke();
            value = current != null ? String.valueOf(current) : setting.tag;
            description = text(context, setting.descriptionRes);
            onClick = new ClickListener3(7, new DialogHostImpl(context, holder), setting);
        } else if (item instanceof ActionRequest) {
            final ActionRequest request = (ActionRequest) item;
            // For ActionRequest, requestCode is used as the title string resource and maxSize as
            // the description resource.
            title = request.text = context.getString(request.requestCode);
            Object current = request.scope.invoke();
            value = current != null ? String.valueOf(current) : request.tag;
            description = text(context, request.maxSize);
            onClick = new ClickListener3(8, new DialogHostImpl(context, holder), request);
        } else if (item instanceof ItemRequest) {
            final ItemRequest request = (ItemRequest) item;
            title = context.getString(request.minWidth);
            // Shows the name of the option matching the configured value, not the raw value, when
            // one matches.
            value = optionName(request.items, request.config.invoke());
            description = text(context, request.maxWidth);
            final Payload payload = request.listener;
            // A listener payload replaces the option dialog. Otherwise the dialog reads config
            // again at tap time, so it marks the value current at that moment.
            onClick = payload != null ? v -> payload.action.invoke(v)
                    : v -> chooseOption(new DialogHostImpl(v.getContext(), holder), request.minWidth, request.items, request.config.invoke(), request.dataSource);
        } else if (item instanceof SettingsSection) {
            final SettingsSection section = (SettingsSection) item;
            title = context.getString(section.titleRes);
            Object current = section.getter.invoke();
            // Unlike the other item kinds, a null value has no tag fallback, so the value view is
            // hidden.
            value = current != null ? String.valueOf(current) : null;
            description = text(context, section.descriptionRes);
            onClick = section.payload != null ? v -> section.payload.action.invoke(v)
                    : v -> chooseOption(new DialogHostImpl(v.getContext(), holder), section.titleRes, section.options, section.getter.invoke(), section.setter);
        }
        ((TextView) row.title).setText(title);
        TextView valueView = (TextView) row.value;
        valueView.setText(value);
        valueView.setVisibility(value == null ? View.GONE : View.VISIBLE);
        row.description.setText(description);
        row.description.setVisibility(description == null ? View.GONE : View.VISIBLE);
        // Only ChoiceItem rows carry a background. Every other row gets null.
        KeyEventUtils.applyBackground(row.alphaChanger, item instanceof ChoiceItem ? ((ChoiceItem) item).background : null);
        row.alphaChanger.setAlpha(KeyEventUtils.alphaFor(enabled));
        row.alphaChanger.setEnabled(enabled);
        // A disabled row is faded, disabled and loses its listener, so a stale listener from a
        // recycled row cannot fire.
        row.alphaChanger.setOnClickListener(enabled ? onClick : null);
    }

    /** The name of the option whose id is the current value; the value itself when none has it. */
    private static String optionName(List options, Object current) {
        for (Object option : options) {
            // Matching needs an Integer current value. For example, options with index 2 named
            // "High" and a current value of 2 give "High". A current value of 5 matches nothing
            // and gives "5". BaseItem options are never matched here.
            if (option instanceof CameraItem && current instanceof Integer && ((CameraItem) option).id == (Integer) current) {
                return ((CameraItem) option).name;
            }
            if (option instanceof IndexedItem && current instanceof Integer && ((IndexedItem) option).index == (Integer) current) {
                return ((IndexedItem) option).name;
            }
        }
        return current != null ? String.valueOf(current) : null;
    }

    /** Lists the row's options, hands the picked one's id (or text) to the setter and redraws the row. */
    private static void chooseOption(DialogHostImpl host, int titleRes, List options, Object current, Invoker setter) {
        // picks runs parallel to names, so the dialog's clicked index maps straight back to the
        // option's id.
        final ArrayList<Object> picks = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // -1 leaves no option preselected when none matches the current value.
        int checked = -1;
        for (Object option : options) {
            Object id;
            String name;
            if (option instanceof CameraItem) {
                id = ((CameraItem) option).id;
                name = ((CameraItem) option).name;
            } else if (option instanceof IndexedItem) {
                id = ((IndexedItem) option).index;
                name = ((IndexedItem) option).name;
            } else if (option instanceof BaseItem) {
                id = ((BaseItem) option).text;
                name = ((BaseItem) option).text;
            } else {
                // Options of other types are skipped entirely, so they neither appear in the
                // dialog nor shift the indexes.
                continue;
            }
            // equals needs matching boxed types, so an Integer id never matches a Long current
            // value. When several options match, the last one is marked.
            if (id != null && id.equals(current)) {
                checked = picks.size();
            }
            picks.add(id);
            names.add(name);
        }
        new AlertDialog.Builder(host.context)
                .setTitle(titleRes)
                .setSingleChoiceItems(names.toArray(new String[0]), checked, (dialog, which) -> {
                    // The setter runs before the redraw, so the row shows the new value. The
                    // dialog closes only afterwards.
                    setter.invoke(picks.get(which));
                    host.redraw();
                    dialog.dismiss();
                })
                .show();
    }
}
