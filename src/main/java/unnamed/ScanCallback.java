package unnamed;

/** Told what a scan started from a scenario button ended with; the launched block holds it. */
public interface ScanCallback {
}
