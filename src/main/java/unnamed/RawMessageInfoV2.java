package unnamed;

public class RawMessageInfoV2 {
}
