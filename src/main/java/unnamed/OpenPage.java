/*
 * Value object for a navigation action that opens the page with a given id, optionally through the
 * gallery.
 */
package unnamed;

public final class OpenPage implements PageAction {
    public final String pageId;
    public final boolean viaGallery;

    public OpenPage(String str, boolean viaGallery) {
        this.pageId = str;
        this.viaGallery = viaGallery;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenPage)) {
            return false;
        }
        OpenPage view = (OpenPage) other;
        // Two actions are equal when both the id and the flag match; a null pageId throws here and
        // in hashCode.
        return this.pageId.equals(view.pageId) && this.viaGallery == view.viaGallery;
    }

    @Override
    public final int hashCode() {
        // Same scheme as Boolean.hashCode: pageId "a" (hash 97) with viaGallery true gives
        // 97*31+1231 = 4238.
        return (this.pageId.hashCode() * 31) + (this.viaGallery ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "OpenPage(pageId=" + this.pageId + ", viaGallery=" + this.viaGallery + ")";
    }
}
