/*
 * Supplies the true key-set value declared in AlexaLinkViewModelModule.ViewModelKeySetModule. get
 * and the static provideKeySet both delegate to provideKeySetValue.
 */
package com.velvatix.mobile.ui.alexa;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ViewModelKeySetBoolean_Factory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideKeySet();
  }

  public static ViewModelKeySetBoolean_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideKeySet() {
    return AlexaLinkViewModelModule.ViewModelKeySetModule.provideKeySetValue();
  }

  // Holds one shared stateless instance, created when the holder class is first loaded. create
  // therefore always returns the same object without any locking.
  public static final class InstanceHolder {
    public static final ViewModelKeySetBoolean_Factory INSTANCE = new ViewModelKeySetBoolean_Factory();
  }
}
