/*
 * Adds NavGraphConfigurator to the app-wide set of Configurator<NavGraphBuilder>, so code
 * injecting that set receives it alongside any other contributors bound into the set.
 */
package app.navigation.di4;

import androidx.navigation.NavGraphBuilder;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

import org.jetbrains.annotations.NotNull;

import navigation2.Configurator;

import navigation.NavGraphConfigurator;

@dagger.Module
@InstallIn({SingletonComponent.class})
public interface SingletonBindingModule {
   @Binds
   @IntoSet
   @NotNull
   Configurator<NavGraphBuilder> bindNavGraphContributor(@NotNull NavGraphConfigurator impl);
}
