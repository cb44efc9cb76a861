package com.velvatix.mobile.ui.sponsor;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SponsorViewModelLookup {
    /**
     * This holds the same class-name string as SponsorViewModelRef, so the two must change
     * together.
     */
    public static String viewModelClassName = "com.velvatix.mobile.ui.sponsor.SponsorViewModel";

    @KeepFieldType
    public static SponsorViewModel viewModel;
}
