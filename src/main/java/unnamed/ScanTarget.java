package unnamed;

/** What an upload is for (a transport backend and priority); results are recorded under it. */
public class ScanTarget {
}
