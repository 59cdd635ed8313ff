package unnamed;

public class au {
}
