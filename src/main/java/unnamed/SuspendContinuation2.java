/*
 * Resumes a suspended call on owner: invokeSuspend saves the result, sets label's top bit
 * (0x80000000) and passes itself back to owner.resume.
 */
package unnamed;

public final class SuspendContinuation2 extends BaseContinuation {
	public CapturedState state;
	public boolean started;
	public Object result;
	public final SuspendOwner owner;
	public int label;

	public SuspendContinuation2(SuspendOwner owner, BaseContinuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= 0x80000000;
		return owner.resume(null, this);
	}
}
