/*
 * Holds the log tag string BelmeFenManager for this package.
 */
package com.velvatix.mobile.core.audio.obleno;

import org.jetbrains.annotations.NotNull;

public final class BelmeFenConstants {
	
	@NotNull
	public static final String TAG = "BelmeFenManager";
}
