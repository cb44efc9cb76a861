/*
 * Hilt module in the singleton component that contributes WatchLiveNavGraph, through @Binds and
 * @IntoSet, as one element of the injected set of Configurator<NavGraphBuilder>.
 */
package app.navigation3;

import androidx.navigation.NavGraphBuilder;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

import org.jetbrains.annotations.NotNull;

import app.video.navigation.WatchLiveNavGraph;

import navigation2.Configurator;

@Module
@InstallIn({SingletonComponent.class})
public interface NavGraphModule {
  @Binds
  @IntoSet
  @NotNull
  Configurator<NavGraphBuilder> bindNavGraph(@NotNull WatchLiveNavGraph navGraph);
}
