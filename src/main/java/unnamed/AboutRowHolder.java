/*
 * The constructor that is used sets which texts exist: the item form keeps both, the description
 * form only value, and the header form only name; bind then fills the texts that the item's type
 * uses.
 */
package unnamed;

import android.widget.TextView;

/** A text row of the about list: a name and value, a description, or (the byte form) a header. */
public final class AboutRowHolder extends AboutHolder {
    public final TextView name;
    public final TextView value;

    public AboutRowHolder(AboutItemBinding binding) {
        super(binding.root);
        this.name = binding.name;
        this.value = binding.value;
    }

    public AboutRowHolder(AboutDescriptionBinding binding) {
        super(binding.root);
        this.name = null;
        this.value = binding.description;
    }

    /**
     * The description text serves as the name here, so bind treats these rows as titles.
     */
    public AboutRowHolder(AboutDescriptionBinding binding, byte header) {
        super(binding.root);
        this.name = binding.description;
        this.value = null;
    }

    @Override
    public final void bind(AboutItem item) {
        if (item instanceof LinkItem) {
            name.setText(((LinkItem) item).name);
            value.setText(((LinkItem) item).value);
        } else if (item instanceof TextItem) {
            value.setText(((TextItem) item).text);
        } else if (name != null) {
            bindTitle(name, item);
        }
    }
}
