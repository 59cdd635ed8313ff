/*
 * A message type registered with OptionsBase; its static default instance is the template for the
 * builders, fresh instances and schema info that dynamicMethod hands out. It holds a list of
 * RecognitionItem entries plus name and tag, whose presence is tracked in bitField (bit 1 name,
 * bit 2 tag), so hasName and hasTag report whether the setter ran, not whether the value is
 * non-empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RecognitionRequest extends OptionsBase {
	private static final RecognitionRequest DEFAULT_INSTANCE = new RecognitionRequest();
	private int bitField;
	private int flags;
	private ItemList items = Lists.EMPTY;
	private String name = "";
	private String tag = "";

	static {
		OptionsBase.register(RecognitionRequest.class, DEFAULT_INSTANCE);
	}

	public static RecognitionRequestBuilder newBuilder() {
		return (RecognitionRequestBuilder) DEFAULT_INSTANCE.newMutable();
	}

	public static RecognitionRequestBuilder newBuilderFrom(RecognitionRequest request) {
		OptionControllerBase builder = DEFAULT_INSTANCE.newMutable();
		builder.mergeFrom(request);
		return (RecognitionRequestBuilder) builder;
	}

	public final void clearItems() {
		items = Lists.EMPTY;
	}

	/**
	 * getClass() makes a null name throw NullPointerException before the presence bit is set.
	 */
	public final void setName(String name) {
		name.getClass();
		bitField |= 1;
		this.name = name;
	}

	public final void setTag(String tag) {
		tag.getClass();
		bitField |= 2;
		this.tag = tag;
	}

	/**
	 * Called before each write: a list whose mutable flag is false is replaced by items.grow(2 ×
	 * size), e.g. 3 items gives grow(6).
	 */
	public final void ensureItemsIsMutable() {
		ItemList items = this.items;
		if (!((MutableList) items).mutable) {
			int size = items.size();
			this.items = items.grow(size + size);
		}
	}

	@Override
	public final Object dynamicMethod(int method) {
		int index = method - 1;
		if (index != 0) {
			if (index != 2) {
				if (index != 3) {
					if (index != 4) {
						if (index != 5) {
							throw null;
						}
						return RecognitionRequest.DEFAULT_INSTANCE;
					}
					return new RecognitionRequestBuilder(RecognitionRequest.DEFAULT_INSTANCE);
				}
				return new RecognitionRequest();
			}
			Object[] os = {"", "", RecognitionItem.class, "", "", "", ItemTypes.DEFAULT_TYPE};
			RecognitionRequest defaultInstance = RecognitionRequest.DEFAULT_INSTANCE;
			return new MessageInfoAlias(defaultInstance,
					"",
					os);
		}
		return (byte) 1;
	}

	public final List getItemsList() {
		return items;
	}

	public final int getItemsCount() {
		return items.size();
	}

	public final RecognitionItem getItems(int index) {
		return (RecognitionItem) items.get(index);
	}

	public final boolean hasName() {
		return (bitField & 1) != 0;
	}

	public final String getName() {
		return name;
	}

	public final boolean hasTag() {
		return (bitField & 2) != 0;
	}

	public final String getTag() {
		return tag;
	}

	public final void setItems(int index, RecognitionItem item) {
		ensureItemsIsMutable();
		items.set(index, item);
	}

	public final void addItems(RecognitionItem item) {
		ensureItemsIsMutable();
		items.add(item);
	}

	public final void addAllItems(ArrayList list) {
		ensureItemsIsMutable();
		ItemLists.addAll(list, items);
	}
}
