/*
 * Bundles an integer request code with an Action scope, an Invoker callback, a tag and an optional
 * size cap; priority is fixed at Position.MIDDLE, and only text and message stay writable.
 */
package unnamed;

public final class ActionRequest extends AboutItem {
	public String text = "";
	public final Action scope;
	public final Invoker callback;
	public final String tag;
	public final Position priority;
	public String message;
	public final Integer requestCode;
	public final Integer maxSize;

	public ActionRequest(int code, Action scope, Invoker callback, String tag, Integer maxSize) {
		this.scope = scope;
		this.callback = callback;
		this.tag = tag;
		priority = Position.MIDDLE;
		message = null;
		requestCode = code;
		this.maxSize = maxSize;
	}
}
