/*
 * Supplies the Boolean key-set entry that marks SleepTimerViewModel as built by Hilt. get boxes
 * provideKeySet, which always returns true from SleepTimerKeySetModule.
 */
package com.velvatix.mobile.ui.sleepTimer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@ScopeMetadata
@DaggerGenerated
public final class SleepTimerKeySetFactory implements Factory<Boolean> {

    // Holder idiom: INSTANCE is created when this nested class first loads, during the first
    // create call, and every later create call returns that same instance.
    public static final class SleepTimerKeySetFactoryHolder {
        public static final SleepTimerKeySetFactory INSTANCE = new SleepTimerKeySetFactory();
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        return Boolean.valueOf(provideKeySet());
    }

    public static SleepTimerKeySetFactory create() {
        return SleepTimerKeySetFactoryHolder.INSTANCE;
    }

    public static boolean provideKeySet() {
        return SleepTimerViewModelModule.SleepTimerKeySetModule.provideViewModelKey();
    }
}
