package unnamed;

import java.util.List;

/** A scenario page: its name and its entries. */
public final class ScenarioConfig {
    public final String name;
    public final List items;

    public ScenarioConfig(String name, List items) {
        this.name = name;
        this.items = items;
    }
}
