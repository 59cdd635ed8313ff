package unnamed;

import java.util.List;

/**
 * What a scenario page shows: its picture, title and description, its rows (ScenarioMenuItem),
 * whether it has the bottom navigation and whether its title is left out.
 */
public final class ScenarioState {
    public final String scenario;
    public final Integer icon;
    public final Integer title;
    public final Integer description;
    public final List items;
    public final boolean hasBottomNav;
    public final boolean skipTitle;

    public ScenarioState(String scenario, Integer icon, Integer title, Integer description, List items, boolean hasBottomNav, boolean skipTitle) {
        this.scenario = scenario;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.items = items;
        this.hasBottomNav = hasBottomNav;
        this.skipTitle = skipTitle;
    }
}
