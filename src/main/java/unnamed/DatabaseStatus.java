package unnamed;

/** A state of the reader database: ready tells whether the database is loaded. */
public interface DatabaseStatus {
    boolean ready();
}
