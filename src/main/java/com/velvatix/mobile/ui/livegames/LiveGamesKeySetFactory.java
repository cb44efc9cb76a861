/*
 * Supplies the Boolean key-set marker for LiveGamesViewModel by delegating to
 * LiveGamesKeySetModule.provide, and shares one instance of the factory.
 */
package com.velvatix.mobile.ui.livegames;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LiveGamesKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return computeKeySetValue();
  }

  public static LiveGamesKeySetFactory getInstance() {
    return LiveGamesKeySetFactoryInstanceHolder.INSTANCE;
  }

  /**
   * Always yields true, because provide returns the constant true.
   */
  public static boolean computeKeySetValue() {
    return LiveGamesViewModelModule.LiveGamesKeySetModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
   * initialization runs that only once.
   */
  public static final class LiveGamesKeySetFactoryInstanceHolder {
    public static final LiveGamesKeySetFactory INSTANCE = new LiveGamesKeySetFactory();
  }
}
