/*
 * Hilt entry point installed in the fragment component whose single method injects dependencies
 * into an ExternalAppFragment; OriginatingElement ties it to that fragment class.
 */
package app.ui.injection;

import com.velvatix.mobile.ui.external.ExternalAppFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ExternalAppFragment.class
)
@GeneratedEntryPoint
public interface ExternalAppFragmentEntryPoint {
  void injectFragment(ExternalAppFragment fragment);
}
