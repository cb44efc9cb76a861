package com.velvatix.mobile.utils;

import annotations3.k_2;

/**
 * Log tag of the consent provider.
 */
public final class ConsentProviderTags {

    /**
     * This string is the log tag, so changing it breaks log filters that match it.
     */
    @k_2
    public static final String TAG = "ConsentProvider";

}
