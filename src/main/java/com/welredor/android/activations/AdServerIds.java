package com.welredor.android.activations;

import org.jetbrains.annotations.NotNull;

/**
 * Supported dictionary keys for Ad Server IDs.
 */
public final class AdServerIds {
    /**
     * These values are dictionary keys, so changing one breaks every lookup made under the old
     * key.
     */
    @NotNull
    public static final String DFP_AD_SERVER = "dfp";
    @NotNull
    public static final String APPNEXUS_AD_SERVER = "appnexus_adserver";
}
