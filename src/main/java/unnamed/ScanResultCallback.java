package unnamed;

public class ScanResultCallback {
}
