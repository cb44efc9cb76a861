/*
 * Builds a DatesMapperImpl from an application Context and an OrdinalDate, resolving both through
 * providers only when get() runs. The Singleton scope is recorded in metadata, but this class
 * caches nothing, so each get() constructs a new mapper.
 */
package com.zensario.tsliveen.ui.schedule;

import android.content.Context;

import com.wd.mobile.core.domain.common.OrdinalDate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DatesMapperImpl_Factory implements Factory<DatesMapperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<OrdinalDate> ordinalDateProvider;

  public DatesMapperImpl_Factory(Provider<Context> contextProvider,
      Provider<OrdinalDate> ordinalDateProvider) {
    this.contextProvider = contextProvider;
    this.ordinalDateProvider = ordinalDateProvider;
  }

  @Override
  public DatesMapperImpl get() {
    // Both providers are read on every call, Context first, so a throw from either stops
    // construction.
    return newInstance(contextProvider.get(), ordinalDateProvider.get());
  }

  public static DatesMapperImpl_Factory create(Provider<Context> contextProvider,
      Provider<OrdinalDate> ordinalDateProvider) {
    return new DatesMapperImpl_Factory(contextProvider, ordinalDateProvider);
  }

  /**
   * Static path for callers that already hold both values; it bypasses the providers.
   */
  public static DatesMapperImpl newInstance(Context context, OrdinalDate ordinalDate) {
    return new DatesMapperImpl(context, ordinalDate);
  }
}
