package unnamed;

import com.ralnevio.documentreader.demo.billing.PremiumPurchaseActivity;

/**
 * The purchase screen's link to the app store. There is no store here: the billing stand-in
 * answers that nothing was bought, so restoring finds no purchase and unlocks nothing.
 */
public final class PurchaseListener {
    public final int kind;
    public final PremiumPurchaseActivity activity;

    public PurchaseListener(int kind, PremiumPurchaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** The purchases of this user: none. */
    public final java.util.List queryPurchases() {
        return java.util.Collections.EMPTY_LIST;
    }

    public final void restorePurchases() {
        if (queryPurchases().isEmpty()) {
            return;
        }
        activity.finish();
    }
}
