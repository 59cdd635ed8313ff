// Stand-in for Glide's entry point under its short name: e(context) gives the request manager
// (unnamed.yg) of a context, bound to the Glide singleton.
package com.bumptech.glide;

import android.content.Context;
import unnamed.yg;

public final class a {
    public static yg e(Context context) {
        return new yg(Glide.get(context), context);
    }
}
