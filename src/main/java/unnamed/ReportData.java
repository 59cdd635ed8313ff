package unnamed;

import java.util.Map;

/** The input of the report upload work: its values by key (the report's folder is "dirName"). */
public final class ReportData {
    public final Map values;

    public ReportData(Map values) {
        this.values = values;
    }
}
