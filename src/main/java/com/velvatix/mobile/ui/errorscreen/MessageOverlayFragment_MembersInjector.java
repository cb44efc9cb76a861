/*
 * Fills MessageOverlayFragment's two injected fields, user preferences and login actions, from
 * providers supplied at construction. injectMembers takes one value from each provider and passes
 * it to a static setter. Either setter can also be called alone to set a single field.
 */
package com.velvatix.mobile.ui.errorscreen;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import login.navigation.LoginActions;
import session.UserPreferences;

@QualifierMetadata
@DaggerGenerated
public final class MessageOverlayFragment_MembersInjector implements MembersInjector<MessageOverlayFragment> {
  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<LoginActions> loginActionsProvider;

  public MessageOverlayFragment_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<LoginActions> loginActionsProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.loginActionsProvider = loginActionsProvider;
  }

  public static MembersInjector<MessageOverlayFragment> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<LoginActions> loginActionsProvider) {
    return new MessageOverlayFragment_MembersInjector(userPreferencesProvider, loginActionsProvider);
  }

  @Override
  public void injectMembers(MessageOverlayFragment instance) {
    // Each provider's get runs on every injectMembers call. Whether the same object comes back
    // each time is up to the provider, not this class.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectLoginActions(instance, loginActionsProvider.get());
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.errorscreen.MessageOverlayFragment.userPreferences")
  public static void injectUserPreferences(MessageOverlayFragment instance,
      UserPreferences userPreferences) {
    // Assigns the field directly, so the field cannot be private in MessageOverlayFragment.
    instance.userPreferences = userPreferences;
  }

  @InjectedFieldSignature("com.velvatix.mobile.ui.errorscreen.MessageOverlayFragment.loginActions")
  public static void injectLoginActions(MessageOverlayFragment instance, LoginActions loginActions) {
    instance.loginActions = loginActions;
  }
}
