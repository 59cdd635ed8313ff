package unnamed;

public class ScanController {
}
