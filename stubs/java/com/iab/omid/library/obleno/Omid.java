// Stand-in for the IAB Open Measurement SDK (not the real SDK, which is not served here): only the members the ad
// SDK calls. Activation is kept in memory; no verification script runs.
package com.iab.omid.library.obleno;

import android.content.Context;

public final class Omid {
    private static volatile boolean active;

    private Omid() {
    }

    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static boolean isActive() {
        return active;
    }

    public static String getVersion() {
        return "1.4.0-stand-in";
    }
}
