/*
 * Builds ConsentInfoProviderImpl objects for Dagger from a Context provider: get() asks the
 * provider for a Context and hands it to newInstance, which calls the constructor.
 */
package com.wd.mobile.core.data.sharepreferences;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConsentInfoProviderImpl_Factory implements Factory<ConsentInfoProviderImpl> {
  private final Provider<Context> contextProvider;

  public ConsentInfoProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConsentInfoProviderImpl get() {
    // A new object is built on every call, because this class keeps no instance and applies no
    // singleton scope itself.
    return newInstance(contextProvider.get());
  }

  public static ConsentInfoProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new ConsentInfoProviderImpl_Factory(contextProvider);
  }

  public static ConsentInfoProviderImpl newInstance(Context context) {
    return new ConsentInfoProviderImpl(context);
  }
}
