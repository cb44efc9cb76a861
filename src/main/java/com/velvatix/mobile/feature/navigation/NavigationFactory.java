/*
 * Dagger factory for NavigationEventBus2, which has no dependencies. create() returns the single
 * factory kept in InstanceHolder. get() and newInstance each construct a new bus, so the factory
 * itself does not cache one.
 */
package com.velvatix.mobile.feature.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NavigationFactory implements Factory<NavigationEventBus2> {
  @Override
  public NavigationEventBus2 get() {
    return newInstance();
  }

  public static NavigationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationEventBus2 newInstance() {
    return new NavigationEventBus2();
  }

  public static final class InstanceHolder {
    public static final NavigationFactory INSTANCE = new NavigationFactory();
  }
}
