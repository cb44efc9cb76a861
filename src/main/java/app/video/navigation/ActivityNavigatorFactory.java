/*
 * Dagger factory that builds a WatchLiveNavigator for an activity-scoped binding by wrapping the
 * NavController taken from its provider. Each get() looks the controller up and builds a new
 * navigator, while newInstance does the same for callers that already hold a controller.
 */
package app.video.navigation;

import androidx.navigation.NavController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata
@DaggerGenerated
public final class ActivityNavigatorFactory implements Factory<WatchLiveNavigator> {
  public final Provider<NavController> navController;

  public ActivityNavigatorFactory(Provider<NavController> navController) {
    this.navController = navController;
  }

  @Override
  public WatchLiveNavigator get() {
    return newInstance(navController.get());
  }

  public static ActivityNavigatorFactory create(Provider<NavController> navController) {
    return new ActivityNavigatorFactory(navController);
  }

  public static WatchLiveNavigator newInstance(NavController navController) {
    return new WatchLiveNavigator(navController);
  }
}
