package unnamed;

/** The reader's results as the results screens name them; the lookups are {@link DocumentData}'s. */
public class DocumentResult extends DocumentData {
}
