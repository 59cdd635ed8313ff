package unnamed;

/** A compiled UPDATE or DELETE statement: running it gives the number of rows changed. */
public interface UpdatableStatement {
    int executeUpdateDelete();
}
