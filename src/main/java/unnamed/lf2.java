package unnamed;

public class lf2 {
}
