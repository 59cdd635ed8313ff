package unnamed;

public class bh0 {
}
