package unnamed;

/** A scenario of the reader's list by its short name (scenarioName is the name, which it also runs as). */
public class NamedScenario extends AuthRequest {
    public String scenarioName;

    public NamedScenario(String name) {
        this.scenarioName = name;
        this.name = name;
        this.scenario = name;
        this.kind = name;
    }
}
