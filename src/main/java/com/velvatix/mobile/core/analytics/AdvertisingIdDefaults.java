/*
 * Holds one fixed advertising-ID string constant for analytics code.
 */
package com.velvatix.mobile.core.analytics;

import org.jetbrains.annotations.NotNull;

public final class AdvertisingIdDefaults {
	
	@NotNull
	public static final String EMPTY_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000";
}
