/*
 * Attaches this fragment to the dependency graph and routes its context, layout inflater and
 * view-model factory through a fragment-scoped component. On attach, ensureContextWrapper wraps
 * the host context once, and then inject takes the component from the lazily created
 * FragmentComponentManager and hands the PodcastEpisodesFragment subclass to the entry point. The
 * wrapper, the injected flag and the manager belong to this instance, so the first attach fixes
 * them for the fragment's life.
 */
package com.velvatix.mobile.ui.podcasts.episodes;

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
public abstract class Hilt_PodcastEpisodesFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public ContextWrapper contextWrapper;

  public boolean fragmentGetContextFixDisabled;

  /**
   * Volatile so that the unlocked null check in componentManager sees a manager that another
   * thread has fully published.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PodcastEpisodesFragment() {
  }

  public Hilt_PodcastEpisodesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // The platform's onAttach(Context) may also call onAttach(Activity), so one attach can reach
    // both overloads; ensureContextWrapper and inject guard themselves so that the second run does
    // nothing.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when a wrapper already exists for a different activity, for example when a fragment is
    // kept across activity recreation and then attached again.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built only once per instance; later attaches reuse this wrapper.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  public Trace trace;

  @Override
  public void _nr_setTrace(Trace nr_trace) {
    try {
      this.trace = nr_trace;
    } catch (Exception e) {
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // After detach the base context is null, and this returns null unless the flag read at attach
    // turns the fix off; in that case it keeps returning the wrapper from attach.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that view models registered with the library are built from the
    // graph, while any others fall back to the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the manager is created at most once, even when several threads call
    // this at the same time.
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a component-aware context so that views inflated for this fragment
    // can reach the same component.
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

  public void inject() {
    if (!injected) {
      // Set before injecting, so a re-entrant or second call returns at once.
      injected = true;
      // The component must implement PodcastEpisodesEntryPoint, and this object must really be a
      // PodcastEpisodesFragment, or these casts fail.
      PodcastEpisodesEntryPoint entryPoint = ((PodcastEpisodesEntryPoint) generatedComponent());
      PodcastEpisodesFragment unsafeCasted = UnsafeCasts.unsafeCast(this);
      entryPoint.injectPodcastEpisodesFragment(unsafeCasted);
    }
  }
}
