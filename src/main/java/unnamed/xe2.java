package unnamed;

public class xe2 {
}
