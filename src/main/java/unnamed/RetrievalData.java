package unnamed;

import java.io.Serializable;

/** Marks an mDL session that only retrieves data over an engagement made earlier. */
public class RetrievalData implements Serializable {
}
