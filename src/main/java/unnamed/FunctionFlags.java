/*
 * Descriptor that also reports external, infix, inline, operator and suspend modifiers as
 * booleans.
 */
package unnamed;

public interface FunctionFlags
    extends Descriptor, SuspendAware {
  boolean isExternal();
  boolean isInfix();
  boolean isInline();
  boolean isOperator();

  @Override
  boolean isSuspend();
}
