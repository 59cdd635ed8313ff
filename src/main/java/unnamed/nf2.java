package unnamed;

public class nf2 {
}
