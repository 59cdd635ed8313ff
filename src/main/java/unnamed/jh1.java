package unnamed;

public interface jh1 {
}
