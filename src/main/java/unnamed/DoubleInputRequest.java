package unnamed;

/** A settings row that asks for a decimal number in a dialog: its title, current value, setter and hint. */
public class DoubleInputRequest extends AboutItem {
	public String text = "";
	public final Action scope;
	public final Invoker callback;
	public final String tag;

	public DoubleInputRequest(Action scope, Invoker callback, String tag) {
		this.scope = scope;
		this.callback = callback;
		this.tag = tag;
	}
}
