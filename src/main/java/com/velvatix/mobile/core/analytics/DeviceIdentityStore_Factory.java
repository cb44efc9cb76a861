/*
 * Dagger factory that builds a PageAnalyticsProviderImpl from the Context bound under the
 * ApplicationContext qualifier. The scope metadata marks the binding Singleton, but this class
 * keeps no instance and constructs a new one on every get().
 */
package com.velvatix.mobile.core.analytics;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DeviceIdentityStore_Factory implements Factory<PageAnalyticsProviderImpl> {
  public final Provider<Context> contextProvider;

  public DeviceIdentityStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PageAnalyticsProviderImpl get() {
    // The context is fetched from its provider at the moment of each call.
    return newInstance(contextProvider.get());
  }

  public static DeviceIdentityStore_Factory create(Provider<Context> contextProvider) {
    return new DeviceIdentityStore_Factory(contextProvider);
  }

  public static PageAnalyticsProviderImpl newInstance(Context context) {
    return new PageAnalyticsProviderImpl(context);
  }
}
