package unnamed;

public class k90 {
}
