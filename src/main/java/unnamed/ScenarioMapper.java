package unnamed;

/** The name of a face capture scenario: the name of its capture mode. */
public final class ScenarioMapper {
    private ScenarioMapper() {
    }

    public static String toName(int scenario) {
        CaptureMode[] modes = CaptureMode.values();
        return scenario >= 0 && scenario < modes.length ? modes[scenario].name() : String.valueOf(scenario);
    }
}
