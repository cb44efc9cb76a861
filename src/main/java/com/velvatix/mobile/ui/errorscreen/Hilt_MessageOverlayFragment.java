/*
 * Gives a dialog fragment Hilt injection when it is attached. Both onAttach overloads build a
 * context wrapper around the host context. They then inject once through the
 * MessageOverlayFragmentInjector entry point, which is cast from the lazily created component
 * manager's component. getContext, the layout inflater and the default ViewModel factory all go
 * through that manager, so views and ViewModels resolve against the fragment's component. The
 * wrapper and the injected flag are kept after a detach, so a later attach to a different activity
 * is rejected.
 */
package com.velvatix.mobile.ui.errorscreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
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
public abstract class Hilt_MessageOverlayFragment extends DialogFragment
    implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public ContextWrapper contextWrapper;

  /**
   * Read only once, when the wrapper is built. When true, getContext keeps returning the wrapper
   * even after the fragment has lost its host.
   */
  public boolean contextFixDisabled;

  /**
   * Volatile so that the unlocked null check in componentManager sees a fully built instance
   * created on another thread.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_MessageOverlayFragment() {
  }

  public Hilt_MessageOverlayFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A first attach has a null wrapper and passes. A later attach passes only when the kept
    // wrapper still resolves to this same activity, because the wrapper is never rebuilt.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      // Uses super.getContext because this class's getContext calls ensureContext, which would
      // recurse.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) { try { this.trace = nr_trace; } catch (Exception e) { } } public Trace trace;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host and the fix flag not disabled, this returns null as the base class would.
    // Otherwise the wrapper is built if needed and returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    } else {
      ensureContext();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns an inflater whose context is wrapped by the fragment's component manager.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the inflater's settings but takes a context that carries the fragment
    // component, so inflated views can reach fragment bindings.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onStart() {
    super.onStart();
    
  }

  @Override
  public void onStop() {
    super.onStop();
    
  }

  /**
   * Returns this fragment's component manager, creating it lazily under a lock.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check skips the lock once the manager exists. The inner check stops two threads
    // that both saw null from each creating a manager.
    if (fragmentComponentManager == null) {
      synchronized (lock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the fragment's members the first time it is called.
   */
  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the injector call, so if injection throws, later attaches will not
      // try again.
      injected = true;
      ((MessageOverlayFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<MessageOverlayFragment>unsafeCast(this));
    }
  }
}
