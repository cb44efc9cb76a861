/*
 * Dagger factory that wraps a NavController in a ReelsNavigator. Its scope metadata names activity
 * scope, yet get itself constructs a new navigator on every call. Sharing one instance per
 * activity therefore depends on caching done outside this class.
 */
package app.navigation;

import androidx.navigation.NavController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
public final class NavControllerFactory implements Factory<ReelsNavigator> {
  public final Provider<NavController> provider;

  public NavControllerFactory(Provider<NavController> provider) {
    this.provider = provider;
  }

  @Override
  public ReelsNavigator get() {
    return newInstance(provider.get());
  }

  public static NavControllerFactory create(Provider<NavController> provider) {
    return new NavControllerFactory(provider);
  }

  public static ReelsNavigator newInstance(NavController navController) {
    return new ReelsNavigator(navController);
  }
}
