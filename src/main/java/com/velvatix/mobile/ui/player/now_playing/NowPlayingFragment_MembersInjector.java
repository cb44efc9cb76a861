/*
 * Injects a NavController into NowPlayingFragment. The provider is captured at construction,
 * resolved in injectMembers and assigned by a public static setter, which can also be called on
 * its own without an injector.
 */
package com.velvatix.mobile.ui.player.now_playing;

import androidx.navigation.NavController;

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
public final class NowPlayingFragment_MembersInjector implements MembersInjector<NowPlayingFragment> {
  // Read on every injectMembers call, so each injection takes a new NavController value unless the
  // binding is scoped.
  public final Provider<NavController> navControllerProvider;

  // Stores the provider without a check; a null provider throws a NullPointerException only when
  // injectMembers calls get().
  public NowPlayingFragment_MembersInjector(Provider<NavController> navControllerProvider) {
    this.navControllerProvider = navControllerProvider;
  }

  public static MembersInjector<NowPlayingFragment> create(
      Provider<NavController> navControllerProvider) {
    return new NowPlayingFragment_MembersInjector(navControllerProvider);
  }

  @Override
  public void injectMembers(NowPlayingFragment instance) {
    // LoginFragment_MembersInjector and PodcastsFragment also receive a NavController by
    // injection; whether all of them get the same one depends on the binding's scope.
    injectNavController(instance, navControllerProvider.get());
  }

  // Writes the field directly, so NowPlayingFragment.navController must stay non-private and
  // non-final; the signature string must follow a rename.
  @InjectedFieldSignature("com.velvatix.mobile.ui.player.now_playing.NowPlayingFragment.navController")
  public static void injectNavController(NowPlayingFragment instance, NavController navController) {
    instance.navController = navController;
  }
}
