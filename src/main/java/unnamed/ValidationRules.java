/*
 * A message type registered with OptionsBase that exposes a title and a RuleItem list; its static
 * default instance backs what dynamicMethod hands out.
 */
package unnamed;

import java.util.List;

public final class ValidationRules extends OptionsBase {
	private static final ValidationRules DEFAULT_INSTANCE = new ValidationRules();
	private int bitField;
	private String title = "";
	private ItemList rules = Lists.EMPTY;

	static {
		OptionsBase.register(ValidationRules.class, DEFAULT_INSTANCE);
	}

	/**
	 * Method 1 yields byte 1, 3 schema info, 4 a new instance, 5 a builder, 6 the default; others
	 * throw NullPointerException.
	 */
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
						return ValidationRules.DEFAULT_INSTANCE;
					}
					return new ValidationRulesBuilder(ValidationRules.DEFAULT_INSTANCE);
				}
				return new ValidationRules();
			}
			Object[] os = {"", "", "", RuleItem.class};
			ValidationRules defaultInstance = ValidationRules.DEFAULT_INSTANCE;
			return new MessageInfoAlias(defaultInstance, "", os);
		}
		return (byte) 1;
	}

	public final String getTitle() {
		return title;
	}

	public final List getRulesList() {
		return rules;
	}
}
