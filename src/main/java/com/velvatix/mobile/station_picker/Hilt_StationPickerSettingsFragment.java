/*
 * Ties StationPickerSettingsFragment to its Hilt dependency component. Attaching creates a single
 * context wrapper for the fragment and runs injection once through
 * StationPickerSettingsFragmentEntryPoint; afterwards getContext, the layout inflater and the
 * default view-model factory are routed through that wrapper or component. The component manager
 * is built on first request under a lock and reused from then on.
 */
package com.velvatix.mobile.station_picker;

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
public abstract class Hilt_StationPickerSettingsFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public ContextWrapper contextWrapper;

  /**
   * Set at the same moment as the wrapper; when true, getContext keeps handing back the wrapper
   * after the base context has gone.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Trace _nr_trace;

  public Hilt_StationPickerSettingsFragment() {
  }

  public Hilt_StationPickerSettingsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A null wrapper means first attach and passes; a later attach passes only if the kept
    // wrapper's activity is the one now given, since that wrapper is never rebuilt.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    // The null check makes this run once per fragment object, so the wrapper and the flag are
    // fixed by the first attach.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The component managing Hilt dependencies for this Fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null; with the flag false the result is null,
    // with it true the old wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first read skips the lock once a manager exists; the read inside the lock makes sure
    // only one manager is ever stored even if threads race here.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views a wrapper context linked to this fragment, so they can reach its
    // component.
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

  @Override
  public void _nr_setTrace(Trace _nr_trace) {
    try {
      this._nr_trace=_nr_trace;
    } catch (Exception e) {	}
  }
  public void inject() {
    // Guards against the second onAttach overload injecting again; the cast requires this object
    // to be a StationPickerSettingsFragment.
    if (!injected) {
      injected = true;
      ((StationPickerSettingsFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.<StationPickerSettingsFragment>unsafeCast(this));
    }
  }
}
