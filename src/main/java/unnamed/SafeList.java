/*
 * List contract extended with reset, asList and unwrap, all left to implementers.
 */
package unnamed;

import java.util.List;

public interface SafeList extends List {
    void reset();

    List asList();

    Object unwrap();
}
