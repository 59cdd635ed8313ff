package unnamed;

import java.util.List;

/** A document reading scenario as a page entry, with the file types it accepts from files. */
public class ScenarioSource implements ScenarioItem {
    public final String scenario;
    public final List items;

    public ScenarioSource(String scenario, List items) {
        this.scenario = scenario;
        this.items = items;
    }
}
