/*
 * Supplies AudioStreamBroadcastReceiver instances to Dagger from two providers: a Context carrying
 * the application-context qualifier and a DeviceVolumeController. get resolves both providers on
 * each call and hands them to newInstance, which callers can also use directly when they already
 * hold the dependencies.
 */
package com.velvatix.mobile.ui.reelsviewer;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AudioStreamBroadcastReceiverFactory implements Factory<AudioStreamBroadcastReceiver> {
  public final Provider<Context> contextProvider;

  public final Provider<DeviceVolumeController> deviceVolumeControllerProvider;

  public AudioStreamBroadcastReceiverFactory(Provider<Context> contextProvider,
      Provider<DeviceVolumeController> deviceVolumeControllerProvider) {
    this.contextProvider = contextProvider;
    this.deviceVolumeControllerProvider = deviceVolumeControllerProvider;
  }

  @Override
  public AudioStreamBroadcastReceiver get() {
    // A new receiver is built on every call and none is cached here; the context is read before
    // the controller.
    return newInstance(contextProvider.get(), deviceVolumeControllerProvider.get());
  }

  public static AudioStreamBroadcastReceiverFactory create(Provider<Context> contextProvider,
      Provider<DeviceVolumeController> deviceVolumeControllerProvider) {
    return new AudioStreamBroadcastReceiverFactory(contextProvider, deviceVolumeControllerProvider);
  }

  public static AudioStreamBroadcastReceiver newInstance(Context context,
      DeviceVolumeController deviceVolumeController) {
    // Argument order follows the receiver's constructor: context first, volume controller second.
    return new AudioStreamBroadcastReceiver(context, deviceVolumeController);
  }
}
