/*
 * Entry point installed in the fragment component; the base fragment casts its component to this
 * type and calls inject on itself.
 */
package com.velvatix.mobile.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OnboardingFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OnboardingFragmentEntryPoint {
  void inject(OnboardingFragment fragment);
}
