/*
 * Abstract class that adds no members of its own to AbstractBase.
 */
package unnamed;

public abstract class CommonBase extends AbstractBase {}
