/*
 * Base class the schedule fragment extends so it is injected from a fragment-scoped component when
 * it attaches. Each onAttach overload builds one context wrapper around the host context and then
 * injects once. getContext and the layout inflater hand out wrappers, so code running in the
 * fragment reaches the component instead of the bare host. The component manager is created lazily
 * behind a lock. It supplies the component that injectOnce casts to the entry point.
 */
package com.velvatix.mobile.ui.schedule;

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
public abstract class Hilt_ScheduleFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public Trace _nr_trace;

  /**
   * Built at most once per instance, from the context of the first attach, and reused after that.
   * onAttach(Activity) rejects a later attach whose activity differs from the one inside it.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Volatile so that the unlocked first check in componentManager sees a manager that another
   * thread published.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards injectOnce and is never reset, so an instance that attaches again is not injected a
   * second time.
   */
  public boolean injected = false;

  public Hilt_ScheduleFragment() {
    super();
  }

  public Hilt_ScheduleFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // True only when a wrapper is left from an earlier attach and its activity is not this one.
    // With no wrapper yet, the check passes.
    boolean _nrillegalContextWrapperState = contextWrapper != null
        && FragmentComponentManager.findActivity(contextWrapper) != activity;
    Preconditions.checkState(!_nrillegalContextWrapperState,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // Both overloads may run during a single attach, and the injected flag keeps injection to one
    // call.
    injectOnce();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read only once, when the wrapper is built, from the same host context. It decides what
      // getContext returns once the host is gone.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {this._nr_trace = trace;} catch (Exception e) {}
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before any attach, contextFixDisabled is still false, so a null host context gives null
    // here. Once the flag is set, the wrapper kept from the earlier attach is returned even after
    // the host context becomes null.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models registered with Hilt come from the component. Any
    // other view model falls back to the default factory passed in here.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked: the outer test skips the lock once a manager exists. The inner test stops
    // two threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater so it uses the fragment's Hilt context wrapper.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made around the inflater's own context on every call, apart from the
    // contextWrapper field.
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

  public void injectOnce() {
    if (!injected) {
      // Set before injecting, so a call that re-enters during injection does nothing. The cast of
      // this relies on the runtime object being a ScheduleFragment.
      injected = true;
      ((ScheduleFragmentEntryPoint) generatedComponent()).injectScheduleFragment(UnsafeCasts.<ScheduleFragment>unsafeCast(this));
    }
  }
}
