/*
 * Abstract subclass of DeviceUtils that declares no members of its own.
 */
package unnamed;

public abstract class BaseAuthFragment
    extends DeviceUtils
{
}
