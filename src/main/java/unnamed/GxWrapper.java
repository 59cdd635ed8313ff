/*
 * Option controller that adds nothing to OptionControllerBase beyond passing the options to its
 * constructor.
 */
package unnamed;

public final class GxWrapper extends OptionControllerBase {
  public GxWrapper(OptionsBase options) {
    super(options);
  }
}
