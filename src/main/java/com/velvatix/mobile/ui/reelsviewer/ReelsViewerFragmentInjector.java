/*
 * Declares the entry point that Hilt's fragment component implements; injectOnce in
 * Hilt_ReelsViewerFragment casts the component to it and calls injectFragment.
 */
package com.velvatix.mobile.ui.reelsviewer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReelsViewerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReelsViewerFragmentInjector {
  void injectFragment(ReelsViewerFragment reelsViewerFragment);
}
