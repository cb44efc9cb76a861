package navigation;

import androidx.navigation.NavGraphBuilder;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoSet;

import annotations3.k_2;

import app.brightcove.nav.BrightCoveNavGraph;

import navigation2.Configurator;

@dagger.Module
@InstallIn(SingletonComponent.class)
public interface NavGraphModule {

    /**
     * IntoSet adds this graph to a shared set of Configurator entries. Other modules can
     * contribute alongside it without replacing it.
     */
    @Binds
    @IntoSet
    @k_2
    Configurator<NavGraphBuilder> bindNavGraphBuilder(@k_2 BrightCoveNavGraph navGraph);
}
