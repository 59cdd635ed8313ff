package unnamed;

import java.util.Collections;
import java.util.List;

/** A scenario entry named by the reader's scenario name. */
public final class NamedItem extends ScenarioSource {
    /** The file types a scenario accepts by default: images. */
    public static final List DEFAULT_PARAMS = Collections.singletonList("image/*");

    public final String name;

    public NamedItem(String name, List params) {
        super(name, params);
        this.name = name;
    }
}
