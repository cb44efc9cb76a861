/*
 * Base for PushNotificationsFragment that connects it to a Hilt fragment component. On attach,
 * either onAttach overload wraps the host context and calls inject(). inject() casts the
 * component, which is created lazily on first request, to PushNotificationsFragmentEntryPoint and
 * injects the subclass. getContext() and onGetLayoutInflater() return wrappers tied to this
 * fragment, so lookups and inflated views resolve against its component. The default view model
 * factory is replaced with Hilt's, and the trace field keeps what the tracing agent passes to
 * _nr_setTrace().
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
public abstract class Hilt_PushNotificationsFragment extends Fragment
	implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Built once by initializeContext() and then reused; it stays null until the first attach.
   */
  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Volatile so the unlocked read in componentManager() sees a fully built manager.
   */
  public volatile FragmentComponentManager _componentManager;

  public Trace trace;

  public final Object _componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(); this flag limits injection to the first call.
   */
  public boolean injected = false;

  public Hilt_PushNotificationsFragment() {
  }

  public Hilt_PushNotificationsFragment(int contentLayoutId) {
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
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // test stops two racing threads from both creating one.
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
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the flag is still false, so this returns null instead of wrapping a null
    // context.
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
    // A wrapper left from an earlier attach must belong to the same activity; otherwise the check
    // fails rather than reusing a stale context.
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
    // Cloning with a wrapper makes views inflated through this inflater see the fragment's
    // component.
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
      ((PushNotificationsFragmentEntryPoint) generatedComponent())
          .injectPushNotificationsFragment(
          (PushNotificationsFragment) UnsafeCasts.unsafeCast(this));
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
