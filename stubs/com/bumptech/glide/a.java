// Stand-in for Glide's entry point under its short name: e(context) gives the request manager
// (unnamed.ImageRequestManager) of a context, bound to the Glide singleton.
package com.bumptech.glide;

import android.content.Context;
import unnamed.ImageRequestManager;

public final class a {
    public static ImageRequestManager e(Context context) {
        return new ImageRequestManager(Glide.get(context), context);
    }
}
