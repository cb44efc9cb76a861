/*
 * Wraps a single provider of the application-qualified Context and turns it into
 * SerendipityInitializer objects. get() fetches the Context and passes it straight to the
 * constructor, producing a new initializer per call because no scope is recorded.
 */
package com.zensario.tsliveen.di.sdk;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SerendipityInitializer_Factory implements Factory<SerendipityInitializer> {
  private final Provider<Context> contextProvider;

  public SerendipityInitializer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SerendipityInitializer get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Builds the factory from a Context provider, exactly as the public constructor does.
   */
  public static SerendipityInitializer_Factory create(Provider<Context> contextProvider) {
    return new SerendipityInitializer_Factory(contextProvider);
  }

  public static SerendipityInitializer newInstance(Context context) {
    return new SerendipityInitializer(context);
  }
}
