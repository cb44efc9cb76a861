package com.velvatix.mobile.ui.evvanor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt_EvvaNorFragment casts its fragment component to this type to run injection.
 */
@OriginatingElement(topLevelClass = EvvaNorFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EvvaNorFragmentEntryPoint {
  void injectEvvaNorFragment(EvvaNorFragment arg0);
}
