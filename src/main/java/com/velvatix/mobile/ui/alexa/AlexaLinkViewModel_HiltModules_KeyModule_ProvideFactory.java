/*
 * Exposes KeyModule.provide to Dagger as a Factory<Boolean> under the HiltViewModelMap.KeySet
 * qualifier, which routes the flag into the view-model key set.
 */
package com.velvatix.mobile.ui.alexa;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AlexaLinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AlexaLinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AlexaLinkViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This lazy holder creates the one stateless factory on first use of create(), and JVM class
   * initialization runs that creation only once.
   */
  public static final class InstanceHolder {
    private static final AlexaLinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlexaLinkViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
