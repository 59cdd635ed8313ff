package unnamed;

public class qf2 {
}
