/*
 * Value object pairing a required payload with a priority; equals and hashCode use only these two
 * fields, and toString reports the other event fields as null.
 */
package unnamed;

public final class TransportEvent {
	public final Object payload;
	public final Priority priority;

	public TransportEvent(Object payload, Priority priority) {
		// A null payload is rejected before any field is set; throw null raises a
		// NullPointerException if missing returns.
		if (payload == null) {
			RequiredValue.missing("Null payload");
			throw null;
		}
		this.payload = payload;
		this.priority = priority;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj != this) {
			if (obj instanceof TransportEvent) {
				TransportEvent other = (TransportEvent) obj;
				if (this.payload.equals(other.payload) && this.priority.equals(other.priority)) {
					return true;
				}
				return false;
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return ((((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003) * 1000003;
	}

	@Override
	public final String toString() {
		return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=null, eventContext=null}";
	}
}
