package com.welredor.android.activations;

import androidx.annotation.NonNull;

/**
 * Supported dictionary keys for Ad Server IDs.
 */
public final class AdServerIds {
    /**
     * These values are dictionary keys, so changing one breaks every lookup made under the old
     * key.
     */
    @NonNull
    public static final String DFP_AD_SERVER = "dfp";
    @NonNull
    public static final String APPNEXUS_AD_SERVER = "appnexus_adserver";
}
