package unnamed;

public class ResultListener2 {
}
