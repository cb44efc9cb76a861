/*
 * Navigation contract for opening a video by its ID or going back up.
 */
package app.video.navigation;

import org.jetbrains.annotations.NotNull;

public interface VideoNavigator {

  public void navigateToVideo(@NotNull String videoId);
  public void navigateUp();

}
