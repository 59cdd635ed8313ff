package unnamed;

/** What a registration hands back; dispose takes the registration away. */
public interface CompletionHandle extends Disposable {
    @Override
    void dispose();
}
