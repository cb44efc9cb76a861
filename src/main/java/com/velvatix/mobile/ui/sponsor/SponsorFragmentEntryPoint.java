/*
 * Hilt_SponsorFragment casts its generated component to this interface and calls inject when the
 * fragment attaches, which fills the fragment's injected members.
 */
package com.velvatix.mobile.ui.sponsor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = SponsorFragment.class)
public interface SponsorFragmentEntryPoint {
    void inject(SponsorFragment sponsorFragment);
}
