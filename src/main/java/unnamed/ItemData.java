package unnamed;

/** A row of the statuses list: its icon, text and optional second icon. */
public final class ItemData extends AboutItem {
    public final Integer iconRes;
    public final Integer textRes;
    public final Integer extraIconRes;

    public ItemData(Integer iconRes, Integer textRes, Integer extraIconRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.extraIconRes = extraIconRes;
    }
}
