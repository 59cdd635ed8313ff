package unnamed;

public class ScanCallback {
}
