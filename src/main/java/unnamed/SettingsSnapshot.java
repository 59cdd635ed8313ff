package unnamed;

/** The authenticity checks of the current results, as their list screen groups them. */
public final class SettingsSnapshot {
    public OptionList optionList;
}
