/*
 * Empty class that ScreenVisibilityProto's builder takes as a constructor argument and ignores.
 */
package com.velvatix.mobile.core.datastore;

public final class PlaybackSource {
}
