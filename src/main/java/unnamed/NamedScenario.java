package unnamed;

/** A scenario of the reader's list by its short name (a is the name, which it also runs as). */
public class NamedScenario extends AuthRequest {
    public String a;

    public NamedScenario(String name) {
        this.a = name;
        this.name = name;
        this.scenario = name;
        this.kind = name;
    }
}
