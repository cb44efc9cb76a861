/*
 * Binds ConsentCallbacks to MainActivityConsentProvider within the activity component, so
 * activity-level requests for the interface receive that implementation, which the graph must
 * itself be able to build.
 */
package app.di2;

import org.jetbrains.annotations.NotNull;

import com.velvatix.mobile.utils.ConsentCallbacks;
import com.velvatix.mobile.utils.MainActivityConsentProvider;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@dagger.Module
@InstallIn(ActivityComponent.class)
public interface ConsentModule {
    @Binds
    @NotNull
    ConsentCallbacks bindConsentProvider(@NotNull MainActivityConsentProvider provider);
}
