package com.velvatix.mobile.core.analytics;

import org.jetbrains.annotations.NotNull;

public final class TealiumAnalyticsConstants {
	
	/**
	 * Shared log tag for Tealium analytics output, so all of its log lines can be filtered by one
	 * string.
	 */
	@NotNull
	public static final String TAG = "TealiumAnalytics";
}
