package unnamed;

/** A row of a scenario page: icon, title, whether it is picked, and what a tap does. */
public final class ScenarioMenuItem {
    public final int iconRes;
    public final Integer titleRes;
    public final boolean selected;
    public final Object action;

    public ScenarioMenuItem(int iconRes, Integer titleRes, boolean selected, Object action) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.selected = selected;
        this.action = action;
    }
}
