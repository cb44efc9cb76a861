/*
 * Includes AppModule in the SingletonComponent so that its provides methods, which the factories
 * here call through AppModule.INSTANCE, become bindings of that component.
 */
package app.di4;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
        includes = {AppModule.class}
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
        topLevelClass = AppModule.class
)
public final class CoreStorageModule {
}
