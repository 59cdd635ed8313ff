/*
 * Plain mutable holder for a width and height, an x and y offset, and a shape.
 */
package unnamed;

public final class CropBounds {
    public int width, height;
    public int offsetX, offsetY;
    public ViewHolder2 shape;

}
