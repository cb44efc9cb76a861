/*
 * A Hilt module that contributes AppNavGraphConfigurator as one element of the
 * Configurator<NavGraphBuilder> set in SingletonComponent, alongside any other contributions to
 * that set.
 */
package app.navigation.di;

import androidx.navigation.NavGraphBuilder;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

import app.navigation.graph.AppNavGraphConfigurator;

import org.jetbrains.annotations.NotNull;

import navigation2.Configurator;

@Module
@InstallIn(SingletonComponent.class)
public interface NavGraphModule {
    @Binds
    @IntoSet
    @NotNull
    Configurator<NavGraphBuilder> bindNavGraph(@NotNull AppNavGraphConfigurator navGraph);
}
