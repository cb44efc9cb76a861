/*
 * Supplies the Boolean key-set entry that marks SponsorViewModel as built by Hilt. get boxes
 * provideKeySet, which always returns true from SponsorKeySetModule.
 */
package com.velvatix.mobile.ui.sponsor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@ScopeMetadata
@DaggerGenerated
public final class SponsorKeySetFactory implements Factory<Boolean> {

    // Holder idiom: INSTANCE is created when this nested class first loads, during the first
    // create call, and every later create call returns it.
    public static final class SponsorKeySetFactoryHolder {
        public static final SponsorKeySetFactory INSTANCE = new SponsorKeySetFactory();
    }

    @Override // javax.inject.Provider
    public Boolean get() {
        return Boolean.valueOf(provideKeySet());
    }

    public static SponsorKeySetFactory create() {
        return SponsorKeySetFactoryHolder.INSTANCE;
    }

    public static boolean provideKeySet() {
        return SponsorViewModelModule.SponsorKeySetModule.provideViewModelKey();
    }
}
