/*
 * Dagger factory that builds an AccessibilityStateProviderImpl from the Context bound under the
 * ApplicationContext qualifier. The scope metadata is empty, so nothing is reused and every get()
 * returns a new instance.
 */
package com.velvatix.mobile.core.analytics;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AnalyticsManager_Factory implements Factory<AccessibilityStateProviderImpl> {
  public final Provider<Context> contextProvider;

  public AnalyticsManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessibilityStateProviderImpl get() {
    // The context provider is read anew on each call, and the result goes straight to the
    // constructor.
    return newInstance(contextProvider.get());
  }

  public static AnalyticsManager_Factory create(Provider<Context> contextProvider) {
    return new AnalyticsManager_Factory(contextProvider);
  }

  public static AccessibilityStateProviderImpl newInstance(Context context) {
    return new AccessibilityStateProviderImpl(context);
  }
}
