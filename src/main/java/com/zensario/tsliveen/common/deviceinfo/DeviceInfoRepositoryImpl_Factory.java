/*
 * Builds DeviceInfoRepositoryImpl from an application Context, a FirebaseInstallations handle and
 * a CoroutineDispatcher. create() wraps the three providers in a new factory. Each get() pulls one
 * value from every provider and passes them, in that order, to newInstance(), which calls the
 * constructor. The singleton scope and the ApplicationContext and Dispatcher qualifiers are only
 * recorded as annotations, and this class keeps no repository between calls.
 */
package com.zensario.tsliveen.common.deviceinfo;

import android.content.Context;

import com.google.firebase.installations.FirebaseInstallations;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.wd.mobile.core.di.Dispatcher"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceInfoRepositoryImpl_Factory implements Factory<DeviceInfoRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseInstallations> firebaseInstallationsProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DeviceInfoRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<FirebaseInstallations> firebaseInstallationsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.firebaseInstallationsProvider = firebaseInstallationsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DeviceInfoRepositoryImpl get() {
    // Providers are queried in constructor-argument order on each call, and no result is stored
    // here, so two get() calls yield two separate repositories.
    return newInstance(contextProvider.get(), firebaseInstallationsProvider.get(), dispatcherProvider.get());
  }

  public static DeviceInfoRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseInstallations> firebaseInstallationsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DeviceInfoRepositoryImpl_Factory(contextProvider, firebaseInstallationsProvider, dispatcherProvider);
  }

  // Public and static, so code that already holds the three objects can build the repository
  // without going through providers.
  public static DeviceInfoRepositoryImpl newInstance(Context context,
      FirebaseInstallations firebaseInstallations, CoroutineDispatcher dispatcher) {
    return new DeviceInfoRepositoryImpl(context, firebaseInstallations, dispatcher);
  }
}
