/*
 * Hilt singleton-level module that adds FullScreenNavGraph to the multibound set of
 * Configurator<NavGraphBuilder>, so whoever injects that set receives it alongside any other
 * contributions.
 */
package app.navigation.di3;

import androidx.navigation.NavGraphBuilder;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

import org.jetbrains.annotations.NotNull;

import navigation2.Configurator;

import player.nav.FullScreenNavGraph;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface NavGraphModule {
  @Binds
  @IntoSet
  @NotNull

  Configurator<NavGraphBuilder> bindNavGraph(@NotNull FullScreenNavGraph impl);
}
