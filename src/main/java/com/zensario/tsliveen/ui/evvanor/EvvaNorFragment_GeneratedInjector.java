package com.zensario.tsliveen.ui.evvanor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the fragment component that field-injects EvvaNorFragment when the fragment is
 * attached and injected.
 */
@OriginatingElement(
    topLevelClass = EvvaNorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EvvaNorFragment_GeneratedInjector {
  void injectEvvaNorFragment(EvvaNorFragment evvaNorFragment);
}
