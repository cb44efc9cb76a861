package com.velvatix.mobile.core.audio.session;

import android.content.Context;

import app.audio.media.PackageValidator;
import storage.SessionStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("dagger.hilt.android.scopes.ServiceScoped")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.velvatix.mobile.core.common.network.di.ServiceScope"})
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
public final class LibrarySessionCallbackFactory implements Factory<LibrarySessionCallback> {
  public final Provider<Context> contextProvider;

  public final Provider<PackageValidator> packageValidatorProvider;

  public final Provider<MediaItemProvider> mediaItemProviderProvider;

  public final Provider<SessionStorage> sessionStorageProvider;

  public final Provider<CoroutineScope> applicationScopeProvider;

  public LibrarySessionCallbackFactory(Provider<Context> contextProvider,
      Provider<PackageValidator> packageValidatorProvider,
      Provider<MediaItemProvider> mediaItemProviderProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.contextProvider = contextProvider;
    this.packageValidatorProvider = packageValidatorProvider;
    this.mediaItemProviderProvider = mediaItemProviderProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public LibrarySessionCallback get() {
    return newInstance(contextProvider.get(), packageValidatorProvider.get(), mediaItemProviderProvider.get(), sessionStorageProvider.get(), applicationScopeProvider.get());
  }

  public static LibrarySessionCallbackFactory create(Provider<Context> contextProvider,
      Provider<PackageValidator> packageValidatorProvider,
      Provider<MediaItemProvider> mediaItemProviderProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new LibrarySessionCallbackFactory(contextProvider, packageValidatorProvider, mediaItemProviderProvider, sessionStorageProvider, applicationScopeProvider);
  }

  public static LibrarySessionCallback newInstance(Context context,
      PackageValidator packageValidator, MediaItemProvider mediaItemProvider,
      SessionStorage sessionStorage, CoroutineScope applicationScope) {
    return new LibrarySessionCallback(context, packageValidator, mediaItemProvider, sessionStorage, applicationScope);
  }
}
