package unnamed;

import java.util.Arrays;
import java.util.List;

/** The parameters handed to a definition when its instance is created. */
public final class ParametersHolder {
    public final List values;

    public ParametersHolder(Object... values) {
        this.values = Arrays.asList(values);
    }
}
