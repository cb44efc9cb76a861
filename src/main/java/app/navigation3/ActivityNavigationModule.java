/*
 * Hilt module installed in the activity component that binds VideoNavigator to WatchLiveNavigator,
 * so any injection of VideoNavigator within an activity receives that implementation.
 */
package app.navigation3;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import org.jetbrains.annotations.NotNull;

import app.video.navigation.VideoNavigator;
import app.video.navigation.WatchLiveNavigator;

@Module
@InstallIn({ActivityComponent.class})
public abstract class ActivityNavigationModule {
  @Binds
  @NotNull
  public abstract VideoNavigator bind(@NotNull WatchLiveNavigator navigator);
}
