/*
 * Binds WebActivityActions to IncludedLayoutBinding in each activity component, so requests for
 * the interface receive an instance of that class.
 */
package app.navigation.di4;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import org.jetbrains.annotations.NotNull;

import navigation.IncludedLayoutBinding;
import feature.web.WebActivityActions;

@dagger.Module
@InstallIn({ActivityComponent.class})
public abstract class ActivityBindingModule {
   @Binds
   @NotNull
   public abstract WebActivityActions bindNavigator(@NotNull IncludedLayoutBinding impl);
}
