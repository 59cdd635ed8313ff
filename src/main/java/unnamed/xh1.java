package unnamed;

public class xh1 {
}
