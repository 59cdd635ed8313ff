package unnamed;

public class hj {
}
