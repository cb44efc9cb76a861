/*
 * Dagger factory that supplies a NavController for an activity-scoped, ActivityContext-qualified
 * binding. get reads the context provider and passes it to the static provideNavController. That
 * method asks NavigationModule2.INSTANCE to build the controller.
 */
package app.navigation.di5;

import android.content.Context;

import androidx.navigation.NavController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.hilt.android.scopes.ActivityScoped")
@QualifierMetadata("dagger.hilt.android.qualifiers.ActivityContext")
@DaggerGenerated
public final class NavControllerFactory implements Factory<NavController> {
  public final Provider<Context> contextProvider;

  public NavControllerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NavController get() {
    return provideNavController(contextProvider.get());
  }

  public static NavControllerFactory create(Provider<Context> contextProvider) {
    return new NavControllerFactory(contextProvider);
  }

  public static NavController provideNavController(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // missing controller fails here instead of being injected as null.
    return Preconditions.checkNotNullFromProvides(NavigationModule2.INSTANCE.provideNavController(context));
  }
}
