/*
 * Declares the method that the fragment's base class calls on the fragment component to fill
 * StreamQualityFragment's injected members; it is installed in FragmentComponent.
 */
package com.velvatix.mobile.ui.settings.stream;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StreamQualityFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StreamQualityFragmentEntryPoint {
  void inject(StreamQualityFragment streamQualityFragment);
}
