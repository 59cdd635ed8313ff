package unnamed;

public class ResultEncoderEntry {
}
