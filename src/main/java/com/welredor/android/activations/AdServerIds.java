package com.welredor.android.activations;

import annotations3.k_2;

/**
 * Supported dictionary keys for Ad Server IDs.
 */
public final class AdServerIds {
    /**
     * These values are dictionary keys, so changing one breaks every lookup made under the old
     * key.
     */
    @k_2
    public static final String DFP_AD_SERVER = "dfp";
    @k_2
    public static final String APPNEXUS_AD_SERVER = "appnexus_adserver";
}
