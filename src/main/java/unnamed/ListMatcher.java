/*
 * Single-method predicate that decides whether two ArrayLists match.
 */
package unnamed;

import java.util.ArrayList;

public interface ListMatcher {
   boolean matches(ArrayList first, ArrayList second);
}
