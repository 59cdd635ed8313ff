package unnamed;

public class qe2 {
}
