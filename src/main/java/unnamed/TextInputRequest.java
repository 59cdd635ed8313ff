package unnamed;

/** A settings row that asks for a text in a dialog: its title, current value, setter and hint. */
public class TextInputRequest extends AboutItem {
	public String text = "";
	public final Action scope;
	public final Invoker callback;
	public final String tag;

	public TextInputRequest(Action scope, Invoker callback, String tag) {
		this.scope = scope;
		this.callback = callback;
		this.tag = tag;
	}
}
