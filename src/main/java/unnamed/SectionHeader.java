package unnamed;

/** The header of a group of the main settings screen. */
public final class SectionHeader extends HeaderItem {
    public SectionHeader(Integer textRes) {
        super(textRes);
    }
}
