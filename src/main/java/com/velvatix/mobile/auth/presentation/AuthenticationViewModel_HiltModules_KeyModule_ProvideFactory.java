/*
 * Supplies the Boolean entry for the KeyModule key-set binding through a stateless factory, and
 * get delegates through the static provide to KeyModule.provide, so it always yields true.
 */
package com.velvatix.mobile.auth.presentation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance suffices because the factory holds no state, and the holder class defers
    // creating it until create first runs.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AuthenticationViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
