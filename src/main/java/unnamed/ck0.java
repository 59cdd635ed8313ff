package unnamed;

public class ck0 {
}
