/*
 * Groups, in final fields, an API call with a page index and that page's image metadata.
 */
package unnamed;

public final class RequestTuple {
    public final ApiCall image;
    public final int pageIndex;
    public final ImageMetadata metadata;
    public RequestTuple(final ApiCall image, final int pageIndex, final ImageMetadata metadata) {
        this.image = image;
        this.pageIndex = pageIndex;
        this.metadata = metadata;
    }
}
