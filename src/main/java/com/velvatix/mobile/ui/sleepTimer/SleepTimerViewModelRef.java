package com.velvatix.mobile.ui.sleepTimer;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SleepTimerViewModelRef {
    /**
     * Class name used as the lazy class key. It must stay equal to h's binary name.
     */
    public static String viewModelClassName = "com.velvatix.mobile.ui.sleepTimer.SleepTimerViewModel";

    @KeepFieldType
    public static SleepTimerViewModel viewModel;
}
