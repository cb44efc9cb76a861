package com.velvatix.mobile.core.audio.notification;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.velvatix.mobile.core.common.network.Dispatcher", "com.velvatix.mobile.core.common.network.di.ApplicationScope"})
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class BitmapLoaderFactory implements Factory<CustomBitmapLoader> {
  public final Provider<Context> contextProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<CoroutineScope> applicationScopeProvider;

  public BitmapLoaderFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public CustomBitmapLoader get() {
    return newInstance(contextProvider.get(), dispatcherProvider.get(), applicationScopeProvider.get());
  }

  public static BitmapLoaderFactory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new BitmapLoaderFactory(contextProvider, dispatcherProvider, applicationScopeProvider);
  }

  public static CustomBitmapLoader newInstance(Context context, CoroutineDispatcher ioDispatcher,
      CoroutineScope externalScope) {
    return new CustomBitmapLoader(context, ioDispatcher, externalScope);
  }
}
