package unnamed;

/** A header of the chip data group settings. */
public final class SectionHeaderItem extends HeaderItem {
    public SectionHeaderItem(Integer textRes) {
        super(textRes);
    }
}
