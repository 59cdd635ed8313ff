// Stand-in for Glide's ImageHeaderParser.ImageType, under the flat name the code imports: the kind
// of image a header parser finds.
package com.bumptech.glide.load;

public enum ImageHeaderParser$ImageType {
    GIF, JPEG, RAW, PNG_A, PNG, WEBP_A, WEBP, ANIMATED_WEBP, AVIF, ANIMATED_AVIF, UNKNOWN
}
