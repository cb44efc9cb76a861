/*
 * Supplies SystemVolumeListenerImpl from a provider of a Context carrying the application-context
 * qualifier, and records Singleton scope metadata for that binding.
 */
package com.velvatix.mobile.ui.reelsviewer;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SingletonContextFactory implements Factory<SystemVolumeListenerImpl> {
  public final Provider<Context> contextProvider;

  public SingletonContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemVolumeListenerImpl get() {
    // get itself builds a new SystemVolumeListenerImpl and reads the context on every call;
    // keeping a single instance for the scope falls to the component that owns this factory.
    return provideInstance(contextProvider.get());
  }

  public static SingletonContextFactory create(Provider<Context> contextProvider) {
    return new SingletonContextFactory(contextProvider);
  }

  public static SystemVolumeListenerImpl provideInstance(Context context) {
    return new SystemVolumeListenerImpl(context);
  }
}
