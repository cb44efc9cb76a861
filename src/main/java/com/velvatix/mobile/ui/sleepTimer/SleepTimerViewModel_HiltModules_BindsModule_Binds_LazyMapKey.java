/*
 * Holds SleepTimerViewModel's qualified name as the key string for a lazy class-keyed map, beside
 * a field whose type keeps that class referenced.
 */
package com.velvatix.mobile.ui.sleepTimer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SleepTimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * This holds the same class-name string as SleepTimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey, so the two must change
     * together.
     */
    public static String lazyClassKeyName = "com.velvatix.mobile.ui.sleepTimer.SleepTimerViewModel";

    /**
     * The field contributes its declared type, not a value.
     */
    @KeepFieldType
    public static SleepTimerViewModel viewModel;
}
