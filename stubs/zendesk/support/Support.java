// Stand-in for Zendesk Support, which is not rebuilt: it is never initialized.
package zendesk.support;

public final class Support {
    public static final Support INSTANCE = new Support();

    private Support() {
    }

    public boolean isInitialized() {
        return false;
    }
}
