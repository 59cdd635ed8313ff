package unnamed;

import android.util.Log;

/**
 * Common base: a named request (scenario name in message and scenario) or a leveled logger
 * (log writes messages of at least its level).
 */
public class StateAction {
    public int level;
    public Object message;
    public Object scenario;
    public Object logger;

    public StateAction(int level) {
        this.level = level;
    }

    public StateAction(String name) {
        this.message = name;
        this.scenario = name;
    }

    public void log(LogLevel logLevel, String msg) {
        if (logLevel.ordinal() >= level) {
            Log.println(Math.min(Log.ASSERT, Log.DEBUG + logLevel.ordinal()), "[RegulaSDK]", msg);
        }
    }
}
