/*
 * Supplies BrandMapperImpl objects built from an application Context. get reads the provider on
 * each call and hands the Context to newInstance, which runs the constructor.
 */
package com.zensario.tsliveen.common;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded only as scope metadata. get itself keeps no instance and builds a new one
 * every time it is called.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BrandMapperImpl_Factory implements Factory<BrandMapperImpl> {
  private final Provider<Context> contextProvider;

  public BrandMapperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BrandMapperImpl get() {
    return newInstance(contextProvider.get());
  }

  public static BrandMapperImpl_Factory create(Provider<Context> contextProvider) {
    return new BrandMapperImpl_Factory(contextProvider);
  }

  public static BrandMapperImpl newInstance(Context context) {
    return new BrandMapperImpl(context);
  }
}
