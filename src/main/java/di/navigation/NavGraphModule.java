/*
 * Hilt module for the singleton component that adds LiveGamesNavGraph to the multibound Set of
 * Configurator<NavGraphBuilder>; other modules can contribute further entries to the same set.
 */
package di.navigation;

import androidx.navigation.NavGraphBuilder;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

import org.jetbrains.annotations.NotNull;

import app.di6.LiveGamesNavGraph;

import navigation2.Configurator;

@Module
@InstallIn(SingletonComponent.class)
public interface NavGraphModule {

    @Binds
    @IntoSet
    @NotNull
    Configurator<NavGraphBuilder> bindNavGraphContributor(
            @NotNull LiveGamesNavGraph liveGamesNavGraph
    );
}
