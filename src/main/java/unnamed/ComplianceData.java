/*
 * Value object pairing a PrivacyContext with the fixed product origin EVENT_OVERRIDE. Equality,
 * hashing and the text form all depend only on the context, because the origin never varies.
 */
package unnamed;

public final class ComplianceData extends ComplianceBase {
    public final PrivacyContext privacyContext;

    public ComplianceData(PrivacyContext privacyContext2) {
        super();
        ProductOrigin productOrigin = ProductOrigin.EVENT_OVERRIDE;
        this.privacyContext = privacyContext2;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise only the privacyContext values decide,
        // because both sides always carry EVENT_OVERRIDE.
        if (obj != this) {
            if (obj instanceof ComplianceBase) {
                ComplianceData complianceData = (ComplianceData) ((ComplianceBase) obj);
                if (this.privacyContext.equals(complianceData.privacyContext) && ProductOrigin.EVENT_OVERRIDE.equals(ProductOrigin.EVENT_OVERRIDE)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the context hash with the constant origin hash using the multiplier 1000003. Equal
        // contexts therefore always hash alike, as equals requires.
        return ((this.privacyContext.hashCode() ^ 1000003) * 1000003) ^ ProductOrigin.EVENT_OVERRIDE.hashCode();
    }

    @Override
    public final String toString() {
        return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + ProductOrigin.EVENT_OVERRIDE + "}";
    }
}
