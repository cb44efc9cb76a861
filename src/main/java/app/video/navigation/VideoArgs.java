/*
 * Holds the argument key under which a video ID is passed.
 */
package app.video.navigation;

import org.jetbrains.annotations.NotNull;

public final class VideoArgs {
  @NotNull
  public static final String KEY_VIDEO_ID = "videoId";
}
