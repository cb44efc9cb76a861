/*
 * Keeps SponsorViewModel's qualified name as the string for a lazy class-keyed map entry, next to
 * a field whose type holds that class in the build.
 */
package com.velvatix.mobile.ui.sponsor;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SponsorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * This holds the same class-name string as SponsorViewModel_HiltModules_KeyModule_Provide_LazyMapKey, so the two must change
     * together.
     */
    public static String lazyClassKeyName = "com.velvatix.mobile.ui.sponsor.SponsorViewModel";

    @KeepFieldType
    public static SponsorViewModel viewModel;
}
