/*
 * Dagger factory for WatchLiveNavGraph with an empty scope. It holds no state, so create() returns
 * one shared factory, while each get() constructs a new graph object.
 */
package app.video.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("")
@QualifierMetadata
@DaggerGenerated
public final class NavigatorFactory implements Factory<WatchLiveNavGraph> {
  @Override
  public WatchLiveNavGraph get() {
    return provideNavigator();
  }

  public static NavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WatchLiveNavGraph provideNavigator() {
    return new WatchLiveNavGraph();
  }

  public static final class InstanceHolder {
    public static final NavigatorFactory INSTANCE = new NavigatorFactory();
  }
}
