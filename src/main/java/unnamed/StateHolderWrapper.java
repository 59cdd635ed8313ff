/*
 * Passes the message straight to ViewModelWrapper and adds nothing of its own.
 */
package unnamed;

public final class StateHolderWrapper extends ViewModelWrapper {
  public StateHolderWrapper(GeneratedMessageLite message) {
    super(message);
  }
}
