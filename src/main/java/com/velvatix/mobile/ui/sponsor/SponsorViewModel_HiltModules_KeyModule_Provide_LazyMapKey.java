/*
 * Holds the key-module copy of SponsorViewModel's lazy class key; its string must read exactly as
 * the binds holder's in this package.
 */
package com.velvatix.mobile.ui.sponsor;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class SponsorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    /**
     * String the lazy class key resolves to. The field below keeps the view model type referenced.
     */
    public static String lazyClassKeyName = "com.velvatix.mobile.ui.sponsor.SponsorViewModel";

    @KeepFieldType
    public static SponsorViewModel viewModel;
}
