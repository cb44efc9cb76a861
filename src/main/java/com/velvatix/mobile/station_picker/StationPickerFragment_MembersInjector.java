/*
 * Dagger's field injector for StationPickerFragment. create() wraps the NavigationEventBus
 * provider, and injectMembers takes one value from it and passes it to injectNavigator, which
 * writes the field. The static injectNavigator also serves code that already holds a bus instance.
 */
package com.velvatix.mobile.station_picker;

import com.velvatix.mobile.feature.navigation.NavigationEventBus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class StationPickerFragment_MembersInjector implements MembersInjector<StationPickerFragment> {
  public final Provider<NavigationEventBus> navigatorProvider;

  public StationPickerFragment_MembersInjector(Provider<NavigationEventBus> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<StationPickerFragment> create(
      Provider<NavigationEventBus> navigatorProvider) {
    return new StationPickerFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(StationPickerFragment instance) {
    // Each injection takes a new get() from the provider; whether instances are shared depends on
    // that provider's scope.
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * The signature string names the field written below and must match the navigator property's
   * full name.
   */
  @InjectedFieldSignature("com.velvatix.mobile.station_picker.StationPickerFragment.navigator")
  public static void injectNavigator(StationPickerFragment instance,
      NavigationEventBus navigator) {
    // Direct field write, so the navigator field must stay visible to this package.
    instance.navigator = navigator;
  }
}
