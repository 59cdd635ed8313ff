package unnamed;

public class SupportDatabase {
}
