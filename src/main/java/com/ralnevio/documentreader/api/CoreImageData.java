package com.ralnevio.documentreader.api;

import com.ralnevio.core.ImageResult;

/** One image for the core, in the fields of the core's image type; NativeCore copies them by name into one. */
public class CoreImageData extends ImageResult {
}
