/*
 * Hilt module installed in the activity component, so injections of FullScreenActions within an
 * activity are served by a FullScreenNavigator instance.
 */
package app.navigation.di3;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import org.jetbrains.annotations.NotNull;

import player.nav.FullScreenActions;
import player.nav.FullScreenNavigator;

@dagger.Module
@InstallIn(ActivityComponent.class)
public abstract class ActivityBindingModule {

  /**
   * Binds FullScreenNavigator as the FullScreenActions implementation.
   */
  @Binds
  @NotNull
  public abstract FullScreenActions bindNavigator(@NotNull FullScreenNavigator impl);
}
