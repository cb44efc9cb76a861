/*
 * Empty Hilt module installed in the singleton component that pulls in NetworkModule's bindings
 * through includes.
 */
package app.network.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = NetworkModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = NetworkModule.class
)
public final class ConfigModule {
}
