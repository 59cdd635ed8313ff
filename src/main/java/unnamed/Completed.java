/*
 * Final result state holding a PageResult2, passing true to ResultState.
 */
package unnamed;

public final class Completed extends ResultState {

    public final PageResult2 results;


    public Completed(PageResult2 uaVar) {
        super(true);
        this.results = uaVar;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Completed)) {
            return false;
        }
        Completed other = (Completed) obj;
        // Equality compares results by reference, while hashCode delegates to results; a null
        // results makes hashCode throw NullPointerException.
        return this.results == other.results;
    }

    @Override
    public final int hashCode() {
        return this.results.hashCode();
    }

    @Override
    public final String toString() {
        return "Completed(results=" + this.results + ")";
    }
}
