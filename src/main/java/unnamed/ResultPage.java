package unnamed;

import java.util.ArrayList;

/** One page of authenticity results. */
public class ResultPage {
    public ArrayList results = new ArrayList();
}
