package unnamed;

public class l6 {
}
