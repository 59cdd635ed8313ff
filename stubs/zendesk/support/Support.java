// Stand-in for Zendesk Support, which is not rebuilt: the app's start initialises it, and it answers whether that was done.
package zendesk.support;

public final class Support {
    public static final Support INSTANCE = new Support();

    private boolean initialized;

    private Support() {
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
