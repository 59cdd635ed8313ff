// Stand-in for com.google.android.material.snackbar.Snackbar: only its layout type is used; the
// app's own SnackbarController makes and shows snackbars.
package com.google.android.material.snackbar;

import android.content.Context;

import unnamed.SnackbarBaseView;

public class Snackbar {
    /** The view of a snackbar: a dark bar holding a SnackbarContentLayout. */
    public static final class SnackbarLayout extends SnackbarBaseView {
        public SnackbarLayout(Context context) {
            super(context);
        }
    }
}
