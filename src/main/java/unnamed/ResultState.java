package unnamed;

public class ResultState {
}
