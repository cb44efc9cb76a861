/*
 * Injects FullScreenActions into MinibarFragment's fspActions field. The provider is captured at
 * construction, resolved by injectMembers and written by the public static setter, which can also
 * be called on its own.
 */
package com.velvatix.mobile.ui.player.minibar;

import player.nav.FullScreenActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MinibarFragment_MembersInjector implements MembersInjector<MinibarFragment> {
  // Read on every injectMembers call, so each injection takes a new value unless the binding is
  // scoped.
  public final Provider<FullScreenActions> fspActionsProvider;

  // Keeps the provider unresolved and unchecked; a null one fails with a NullPointerException only
  // at injection time.
  public MinibarFragment_MembersInjector(Provider<FullScreenActions> fspActionsProvider) {
    this.fspActionsProvider = fspActionsProvider;
  }

  public static MembersInjector<MinibarFragment> create(
      Provider<FullScreenActions> fspActionsProvider) {
    return new MinibarFragment_MembersInjector(fspActionsProvider);
  }

  @Override
  public void injectMembers(MinibarFragment instance) {
    // EvvaNorFragment's injector supplies the same FullScreenActions type, but under the field
    // name fullScreenActions.
    injectFspActions(instance, fspActionsProvider.get());
  }

  // Writes the field directly, so MinibarFragment.fspActions must stay non-private and non-final;
  // the signature string must follow a rename.
  @InjectedFieldSignature("com.velvatix.mobile.ui.player.minibar.MinibarFragment.fspActions")
  public static void injectFspActions(MinibarFragment instance, FullScreenActions fspActions) {
    instance.fspActions = fspActions;
  }
}
