/*
 * Dagger factory that wraps a provided NavController in a new SettingsNavigatorImpl. Each get call
 * asks the provider for a controller and builds a fresh navigator. The activity-scope metadata is
 * only information for the component, which does any per-activity caching; this class never
 * caches.
 */
package app.settings.nav;

import androidx.navigation.NavController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata
public final class NavControllerFactory implements Factory<SettingsNavigatorImpl> {
  public final Provider<NavController> navControllerProvider;

  public NavControllerFactory(Provider<NavController> navControllerProvider) {
    this.navControllerProvider = navControllerProvider;
  }

  @Override
  public SettingsNavigatorImpl get() {
    return newInstance(navControllerProvider.get());
  }

  public static NavControllerFactory create(Provider<NavController> navControllerProvider) {
    return new NavControllerFactory(navControllerProvider);
  }

  public static SettingsNavigatorImpl newInstance(NavController navController) {
    return new SettingsNavigatorImpl(navController);
  }
}
