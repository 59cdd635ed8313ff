package unnamed;

public class ResultEncoder {
}
