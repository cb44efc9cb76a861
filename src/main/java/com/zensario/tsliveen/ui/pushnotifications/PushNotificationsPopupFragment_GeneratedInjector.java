/*
 * Declares the entry point FragmentComponent uses to inject a PushNotificationsPopupFragment. It
 * is installed there so that component exposes injectPushNotificationsPopupFragment.
 */
package com.zensario.tsliveen.ui.pushnotifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PushNotificationsPopupFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PushNotificationsPopupFragment_GeneratedInjector {
  void injectPushNotificationsPopupFragment(
      PushNotificationsPopupFragment pushNotificationsPopupFragment);
}
