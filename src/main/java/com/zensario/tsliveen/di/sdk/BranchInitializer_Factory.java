/*
 * Builds BranchInitializer objects for the dependency graph from a Context bound under the
 * application-context qualifier and a Tealium instance. get() pulls one value from each provider
 * and hands both to newInstance, so each call yields a new initializer. No scope is recorded, so
 * nothing here caches the result.
 */
package com.zensario.tsliveen.di.sdk;

import android.content.Context;

import com.tealium.library.Tealium;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BranchInitializer_Factory implements Factory<BranchInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<Tealium> tealiumProvider;

  public BranchInitializer_Factory(Provider<Context> contextProvider,
      Provider<Tealium> tealiumProvider) {
    this.contextProvider = contextProvider;
    this.tealiumProvider = tealiumProvider;
  }

  @Override
  public BranchInitializer get() {
    // Context is resolved before Tealium, matching the order of the constructor's arguments.
    return newInstance(contextProvider.get(), tealiumProvider.get());
  }

  public static BranchInitializer_Factory create(Provider<Context> contextProvider,
      Provider<Tealium> tealiumProvider) {
    return new BranchInitializer_Factory(contextProvider, tealiumProvider);
  }

  public static BranchInitializer newInstance(Context context, Tealium tealium) {
    return new BranchInitializer(context, tealium);
  }
}
