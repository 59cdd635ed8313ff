/*
 * Posts a login failure to a result handler, with a message picked by mode: 0 for a failed login,
 * any other mode for a server connection problem.
 */
package unnamed;

public final class ServerErrorNotifier implements Runnable {
    public final int mode;
    public final LoginResultHandler listener;

    public ServerErrorNotifier(LoginResultHandler handler, int i) {
        this.mode = i;
        this.listener = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        LoginResultHandler handler = this.listener;
        switch (i) {
            case 0:
                // Both calls pass null and false alongside the message.
                handler.deliverResult(null, "Login failed", false);
                return;
            default:
                handler.deliverResult(null, "Unable to connect server", false);
                return;
        }
    }
}
