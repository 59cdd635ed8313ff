package unnamed;

import com.ralnevio.documentreader.demo.ResultsActivityTabbed;

/** The results screen's contact-sales listener, under the name the screen keeps it by. */
public final class RetryListener extends ContactSalesDismissListener {
    public RetryListener(ResultsActivityTabbed activity) {
        super(activity);
    }
}
