/*
 * Dagger factory that builds a OneSignalNotificationProvider from an application Context, the user
 * preferences and an application-wide coroutine scope, matching the two qualifiers listed in its
 * metadata. The component creates it through create() with three providers. get() then resolves
 * each provider and hands the values to newInstance, which calls the constructor directly.
 */
package com.velvatix.mobile.core.notifications;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

import session.UserPreferences;

/**
 * Singleton here is only metadata for the binding. get() itself keeps no instance, so every call
 * constructs a new provider object.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.velvatix.mobile.core.common.network.di.ApplicationScope"})
@DaggerGenerated
public final class NotificationProviderFactory implements Factory<OneSignalNotificationProvider> {
  public final Provider<Context> contextProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<CoroutineScope> scopeProvider;

  public NotificationProviderFactory(Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<CoroutineScope> scopeProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public OneSignalNotificationProvider get() {
    // Dependencies are pulled in constructor-argument order when get() is called, not when the
    // factory is made.
    return newInstance(contextProvider.get(), userPreferencesProvider.get(), scopeProvider.get());
  }

  public static NotificationProviderFactory create(Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<CoroutineScope> scopeProvider) {
    return new NotificationProviderFactory(contextProvider, userPreferencesProvider, scopeProvider);
  }

  public static OneSignalNotificationProvider newInstance(Context context, UserPreferences userPreferences,
      CoroutineScope scope) {
    return new OneSignalNotificationProvider(context, userPreferences, scope);
  }
}
