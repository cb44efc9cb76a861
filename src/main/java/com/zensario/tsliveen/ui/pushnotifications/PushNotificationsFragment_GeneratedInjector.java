/*
 * Declares the entry point FragmentComponent uses to inject a PushNotificationsFragment.
 * Installing it there gives that component the injectPushNotificationsFragment method.
 */
package com.zensario.tsliveen.ui.pushnotifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PushNotificationsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PushNotificationsFragment_GeneratedInjector {
  void injectPushNotificationsFragment(PushNotificationsFragment pushNotificationsFragment);
}
