/*
 * Binds BrightCoveActions to BrightCoveNavigator in the activity component, so only activity-level
 * injection can receive it.
 */
package navigation;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import org.jetbrains.annotations.NotNull;

import app.brightcove.nav.BrightCoveActions;
import app.brightcove.nav.BrightCoveNavigator;

@dagger.Module
@InstallIn(ActivityComponent.class)
public abstract class NavigationModule {

    @Binds
    @NotNull
    public abstract BrightCoveActions bindNavigator(@NotNull BrightCoveNavigator navigator);
}
