/*
 * Hilt module installed in the singleton component that adds SponsorNavGraph to the injected set
 * of Configurator<NavGraphBuilder> entries, next to any other configurators bound into that set.
 */
package app.navigation.di2;

import androidx.navigation.NavGraphBuilder;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

import navigation.sponsor.SponsorNavGraph;

import navigation2.Configurator;

import org.jetbrains.annotations.NotNull;

@Module
@InstallIn({SingletonComponent.class})
public interface NavGraphModule {
   @Binds
   @IntoSet
   @NotNull
   Configurator<NavGraphBuilder> bindNavGraphBuilder(@NotNull SponsorNavGraph navGraph);
}
