/*
 * Holds one non-null compile-time string constant, which callers inline when compiled.
 */
package com.velvatix.mobile.core.audio.listeners;

public final class OfflineAudioListenerNames {
  @org.jetbrains.annotations.NotNull
  public static final String name = "OfflineAudioListener";
}
