package unnamed;

public class cj0 {
}
