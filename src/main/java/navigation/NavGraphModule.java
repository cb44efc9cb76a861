/*
 * Adds BrightCoveNavGraph to the multibound set of NavGraphBuilder configurators in the singleton
 * component.
 */
package navigation;

import androidx.navigation.NavGraphBuilder;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

import org.jetbrains.annotations.NotNull;

import app.brightcove.nav.BrightCoveNavGraph;

import navigation2.Configurator;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface NavGraphModule {

    @Binds
    @IntoSet
    @NotNull
    Configurator<NavGraphBuilder> bindNavGraphBuilder(@NotNull BrightCoveNavGraph navGraph);
}
