package unnamed;

/** A function of one value, such as work run on a database in a transaction. */
public interface Mapper {
    Object apply(Object input);
}
