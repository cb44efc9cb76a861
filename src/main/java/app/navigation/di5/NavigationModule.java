/*
 * Empty Hilt module installed in the singleton component that pulls in NavigationBindingModule's
 * binding through includes.
 */
package app.navigation.di5;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = NavigationBindingModule.class
)
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = NavigationBindingModule.class
)
public final class NavigationModule {
}
