/*
 * Holds the log tag string ExternalAdPlayer for this package.
 */
package com.velvatix.mobile.core.audio.obleno;

import org.jetbrains.annotations.NotNull;

public final class ExternalAdPlayerConstants {
	
	@NotNull
	public static final String TAG = "ExternalAdPlayer";
}
