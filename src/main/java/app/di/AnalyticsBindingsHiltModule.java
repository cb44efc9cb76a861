/*
 * Wraps AnalyticsBindingsModule for Hilt, installing its bindings in the singleton component so
 * they are available across the whole application.
 */
package app.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module(
        includes = AnalyticsBindingsModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
        topLevelClass = AnalyticsBindingsModule.class
)
public final class AnalyticsBindingsHiltModule {
}
