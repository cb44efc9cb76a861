/*
 * Supplies TimestampFormatterImpl objects built from the application Context. get resolves the
 * provider on each call and passes the Context to newInstance, which runs the constructor.
 */
package com.zensario.tsliveen.common;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope entry is empty, and get never stores what it builds, so every call returns a new
 * formatter.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TimestampFormatterImpl_Factory implements Factory<TimestampFormatterImpl> {
  private final Provider<Context> contextProvider;

  public TimestampFormatterImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TimestampFormatterImpl get() {
    return newInstance(contextProvider.get());
  }

  public static TimestampFormatterImpl_Factory create(Provider<Context> contextProvider) {
    return new TimestampFormatterImpl_Factory(contextProvider);
  }

  public static TimestampFormatterImpl newInstance(Context context) {
    return new TimestampFormatterImpl(context);
  }
}
