/*
 * Dagger factory that builds a CarModeDetectorImpl from two dependencies: the
 * ApplicationContext-qualified Context and a CarConnection. get() pulls both providers on every
 * call and passes them on in that order.
 */
package com.velvatix.mobile.core.analytics;

import android.content.Context;

import androidx.car.app.connection.CarConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier applies to the Context only, and the Singleton tag is metadata. This class itself
 * builds a new detector on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CarModeTracker_Factory implements Factory<CarModeDetectorImpl> {
  public final Provider<Context> contextProvider;

  public final Provider<CarConnection> carConnectionProvider;

  public CarModeTracker_Factory(Provider<Context> contextProvider,
      Provider<CarConnection> carConnectionProvider) {
    this.contextProvider = contextProvider;
    this.carConnectionProvider = carConnectionProvider;
  }

  @Override
  public CarModeDetectorImpl get() {
    return newInstance(contextProvider.get(), carConnectionProvider.get());
  }

  public static CarModeTracker_Factory create(Provider<Context> contextProvider,
      Provider<CarConnection> carConnectionProvider) {
    return new CarModeTracker_Factory(contextProvider, carConnectionProvider);
  }

  /**
   * Argument order must match the CarModeDetectorImpl constructor: the context first, then the car
   * connection.
   */
  public static CarModeDetectorImpl newInstance(Context context, CarConnection carConnection) {
    return new CarModeDetectorImpl(context, carConnection);
  }
}
