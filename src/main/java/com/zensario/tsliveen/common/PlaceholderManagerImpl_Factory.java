/*
 * Supplies PlaceholderManagerImpl objects built from the application Context. create stores the
 * provider, and get resolves it on each call before constructing through newInstance.
 */
package com.zensario.tsliveen.common;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton appears only as scope metadata. The get method itself caches nothing and constructs a
 * new PlaceholderManagerImpl every time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PlaceholderManagerImpl_Factory implements Factory<PlaceholderManagerImpl> {
  private final Provider<Context> contextProvider;

  public PlaceholderManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaceholderManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static PlaceholderManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new PlaceholderManagerImpl_Factory(contextProvider);
  }

  public static PlaceholderManagerImpl newInstance(Context context) {
    return new PlaceholderManagerImpl(context);
  }
}
