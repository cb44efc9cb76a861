package com.velvatix.mobile.ui.sleepTimer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SleepTimerViewModelLookup {
    /**
     * This holds the same class-name string as SleepTimerViewModelRef, so the two must change
     * together.
     */
    public static String viewModelClassName = "com.velvatix.mobile.ui.sleepTimer.SleepTimerViewModel";

    @KeepFieldType
    public static SleepTimerViewModel viewModel;
}
