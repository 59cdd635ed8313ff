package unnamed

import android.net.Uri

/** The images or files picked for recognition. */
typealias UriList = List<Uri>
