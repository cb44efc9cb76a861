/*
 * Builds BranchRepositoryImpl objects for Dagger from an application Context held behind a
 * Provider. get() reads the context only when it is called and passes it to the static
 * newInstance, which other code can also call directly with a context it already has.
 */
package com.wd.mobile.core.data.branch;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here; this factory stores no instance, so each get()
 * constructs a new repository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BranchRepositoryImpl_Factory implements Factory<BranchRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public BranchRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BranchRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static BranchRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new BranchRepositoryImpl_Factory(contextProvider);
  }

  public static BranchRepositoryImpl newInstance(Context context) {
    return new BranchRepositoryImpl(context);
  }
}
