package unnamed;

public class xk {
}
