/*
 * Base for PushNotificationsPopupFragment that ties it to a Hilt fragment component. Attaching
 * wraps the host context once. inject() then resolves the component through componentManager(),
 * which creates it on first use, and passes this fragment to
 * PushNotificationsPopupFragmentEntryPoint. Context and inflater requests return wrappers bound to
 * this fragment, so lookups made through them use its component, and view models get Hilt's
 * default factory.
 */
package com.velvatix.mobile.ui.pushnotifications;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_PushNotificationsPopupFragment extends Fragment 
	implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Read without the lock in componentManager(); volatile makes a manager set under the lock
   * visible to that read.
   */
  public volatile FragmentComponentManager _componentManager;

  public Trace trace;

  public final Object _componentManagerLock = new Object();

  /**
   * Set before the entry point call, so later attaches do not inject a second time.
   */
  public boolean injected = false;

  public Hilt_PushNotificationsPopupFragment() {
  }

  public Hilt_PushNotificationsPopupFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The second null check inside the lock stops two threads that both passed the first check
    // from creating two managers.
    if (_componentManager == null) {
      synchronized (_componentManagerLock) {
        if (_componentManager == null) {
          _componentManager = createComponentManager();
        }
      }
    }
    return _componentManager;
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the unwrapped context; getContext() only consults this flag when that context is
      // null.
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fragment has no host context and the flag is false, null is returned rather than a
    // wrapper around no context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override 
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // If a wrapper already exists, its activity must equal the one being attached; a different
    // activity fails the check.
    Preconditions.checkState(
        wrapper == null  
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper is built around the inflater's own context, so inflated views reach this
    // fragment's component.
    return cloneInContext.cloneInContext(
        FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((PushNotificationsPopupFragmentEntryPoint) generatedComponent())
          .injectPushNotificationsPopupFragment(
          (PushNotificationsPopupFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this.trace = trace;
    } catch (Exception e) {
    }
  }
}
