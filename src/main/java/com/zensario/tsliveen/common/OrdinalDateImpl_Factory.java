/*
 * Supplies OrdinalDateImpl objects built from the application Context. get reads the provider on
 * every call and passes the result to newInstance, which calls the constructor.
 */
package com.zensario.tsliveen.common;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, and get keeps no instance, so each request yields a separate
 * OrdinalDateImpl.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class OrdinalDateImpl_Factory implements Factory<OrdinalDateImpl> {
  private final Provider<Context> contextProvider;

  public OrdinalDateImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OrdinalDateImpl get() {
    return newInstance(contextProvider.get());
  }

  public static OrdinalDateImpl_Factory create(Provider<Context> contextProvider) {
    return new OrdinalDateImpl_Factory(contextProvider);
  }

  public static OrdinalDateImpl newInstance(Context context) {
    return new OrdinalDateImpl(context);
  }
}
