/*
 * Fills the userPreferencesRepository field of an existing PushNotificationsFragment. create()
 * wraps one repository provider. injectMembers() asks that provider for a value and passes it to
 * the static injectUserPreferencesRepository(), which writes the field directly. For that write to
 * compile, the field must be visible from this package.
 */
package com.zensario.tsliveen.ui.pushnotifications;

import com.wd.mobile.core.domain.sharepreference.repository.UserPreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class PushNotificationsFragment_MembersInjector implements MembersInjector<PushNotificationsFragment> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public PushNotificationsFragment_MembersInjector(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  public static MembersInjector<PushNotificationsFragment> create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new PushNotificationsFragment_MembersInjector(userPreferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(PushNotificationsFragment instance) {
    // Asks the provider on every injection, so whether fragments share one repository depends on
    // how that provider is scoped.
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.zensario.tsliveen.ui.pushnotifications.PushNotificationsFragment.userPreferencesRepository")
  public static void injectUserPreferencesRepository(PushNotificationsFragment instance,
      UserPreferencesRepository userPreferencesRepository) {
    // A plain assignment with no null check. Injecting the same fragment again overwrites the
    // earlier value.
    instance.userPreferencesRepository = userPreferencesRepository;
  }
}
