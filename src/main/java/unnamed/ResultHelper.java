package unnamed;

public class ResultHelper {
}
