package app.network.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Installs the NetworkBindings interface into the singleton component.
 */
@dagger.Module(
    includes = NetworkBindings.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = NetworkBindings.class
)
public final class NetworkBindingsModule {
}
