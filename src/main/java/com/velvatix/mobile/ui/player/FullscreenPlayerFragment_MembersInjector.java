/*
 * Fills the fspActions field of a FullscreenPlayerFragment. injectMembers takes a
 * FullScreenActions from the stored provider and assigns it through the static helper.
 */
package com.velvatix.mobile.ui.player;

import player.nav.FullScreenActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FullscreenPlayerFragment_MembersInjector implements MembersInjector<FullscreenPlayerFragment> {
  public final Provider<FullScreenActions> fspActionsProvider;

  public FullscreenPlayerFragment_MembersInjector(
      Provider<FullScreenActions> fspActionsProvider) {
    this.fspActionsProvider = fspActionsProvider;
  }

  public static MembersInjector<FullscreenPlayerFragment> create(
      Provider<FullScreenActions> fspActionsProvider) {
    return new FullscreenPlayerFragment_MembersInjector(fspActionsProvider);
  }

  @Override
  public void injectMembers(FullscreenPlayerFragment instance) {
    // Queries the provider on every injection, so sharing between fragments depends on the
    // provider's scope.
    injectFspActions(instance, fspActionsProvider.get());
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.player.FullscreenPlayerFragment.fspActions")
  public static void injectFspActions(FullscreenPlayerFragment instance,
      FullScreenActions fspActions) {
    // Direct field write, so fspActions must not be private in FullscreenPlayerFragment.
    instance.fspActions = fspActions;
  }
}
