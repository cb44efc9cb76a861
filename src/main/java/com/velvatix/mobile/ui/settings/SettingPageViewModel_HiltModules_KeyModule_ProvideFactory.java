/*
 * Supplies the boolean that KeyModule adds to the view-model key set, in the form of a Factory
 * that Dagger can call. get delegates to the static provide, which calls KeyModule.provide and so
 * always returns true. create returns one shared instance held in InstanceHolder.
 */
package com.velvatix.mobile.ui.settings;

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
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SettingPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingPageViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The holder-class idiom means this instance is built the first time create reads it, and the
     * JVM's class-initialization rules make that creation thread safe.
     */
    private static final SettingPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingPageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
