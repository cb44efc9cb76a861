/*
 * Hilt module installed in the singleton component that binds NavigationEventBus to
 * NavigationEventBus2, so requests for the interface receive that implementation.
 */
package app.navigation.di5;

import com.velvatix.mobile.feature.navigation.NavigationEventBus;
import com.velvatix.mobile.feature.navigation.NavigationEventBus2;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public abstract class NavigationBindingModule {

    @Binds
    public abstract @NotNull NavigationEventBus bindNavigator(@NotNull NavigationEventBus2 service);
}
