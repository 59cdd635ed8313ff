package unnamed;

import java.util.List;

/** What a scenario row starts: the scenario, and the file types it accepts from files. */
public final class ScenarioAction {
    public final String scenario;
    public final List items;

    public ScenarioAction(String scenario, List items) {
        this.scenario = scenario;
        this.items = items;
    }
}
