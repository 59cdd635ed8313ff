/*
 * Subclass of BaseObject that adds no fields or methods of its own.
 */
package unnamed;

public class DefaultBaseObject extends BaseObject {
}
