package unnamed;

/** An entry of a scenario page's list. */
public interface ScenarioItem extends MenuSource {
}
