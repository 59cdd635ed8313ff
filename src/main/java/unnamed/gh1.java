package unnamed;

public class gh1 {
}
