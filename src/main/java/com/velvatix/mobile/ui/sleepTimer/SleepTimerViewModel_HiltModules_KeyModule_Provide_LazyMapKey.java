/*
 * Supplies the key-module side of SleepTimerViewModel's lazy class key; its string matches the
 * binds holder in the same package.
 */
package com.velvatix.mobile.ui.sleepTimer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SleepTimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    /**
     * Class name used as the lazy class key. It must stay equal to SleepTimerViewModel's binary name.
     */
    public static String lazyClassKeyName = "com.velvatix.mobile.ui.sleepTimer.SleepTimerViewModel";

    /**
     * Kept for its type, so the named view model class stays referenced.
     */
    @KeepFieldType
    public static SleepTimerViewModel viewModel;
}
