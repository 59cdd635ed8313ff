package unnamed;

/** The face service client of offline mode: its calls do not go over HTTP, the core answers them. */
public class NullApiClient extends Executor2 {
}
