package unnamed;

public class xt {
}
