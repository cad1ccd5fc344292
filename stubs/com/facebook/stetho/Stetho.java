/*
 * Stand-in for Facebook's Stetho debug bridge (not served here). Stetho opens a Chrome DevTools endpoint on the
 * device; there is no device and no DevTools here, so initialising it opens nothing.
 */
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
        // nothing to open: no DevTools here
    }
}
