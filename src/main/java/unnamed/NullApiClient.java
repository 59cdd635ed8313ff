package unnamed;

/** The face service client of offline mode: its calls do not go over HTTP. */
public class NullApiClient extends ApiClient {
}
