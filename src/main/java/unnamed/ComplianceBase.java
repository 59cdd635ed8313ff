package unnamed;

/** Base of compliance data of a logged event. */
public abstract class ComplianceBase {
}
