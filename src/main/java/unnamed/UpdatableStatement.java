package unnamed;

public interface UpdatableStatement {
}
