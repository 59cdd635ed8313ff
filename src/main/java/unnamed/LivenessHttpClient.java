package unnamed;

/** The liveness service's HTTP client. */
public class LivenessHttpClient extends HttpClientBase {
}
