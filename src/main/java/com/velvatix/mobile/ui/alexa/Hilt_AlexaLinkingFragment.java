/*
 * Base class that connects AlexaLinkingFragment to a Hilt fragment component. On attach it wraps
 * the host context and, once per instance, injects the fragment through the component held by a
 * lazily created FragmentComponentManager. getContext and the layout inflater hand out
 * component-aware wrappers, and the default view-model factory is replaced with one that consults
 * Hilt.
 */
package com.velvatix.mobile.ui.alexa;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
public abstract class Hilt_AlexaLinkingFragment extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public ContextWrapper componentContext;

  /**
   * Volatile because componentManager reads it outside the lock, so a write made inside the lock
   * is visible to other threads' first unsynchronized check.
   */
  public volatile FragmentComponentManager cachedComponentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Never reset on detach, so a reattached instance is not injected a second time.
   */
  public boolean injectionDone = false;

  public boolean contextFixDisabled;

  public Hilt_AlexaLinkingFragment() {
  }

  public Hilt_AlexaLinkingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Only this Activity overload checks this. A repeat attach whose stored wrapper belongs to a
    // different activity throws IllegalStateException, because the kept wrapper would still point
    // at the old activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      // The wrapper is built once from the first base context and kept afterwards.
      // contextFixDisabled is read at the same moment and never updated.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public Trace nrTrace;

  @Override
  public void _nr_setTrace (Trace trace){
    try{ this.nrTrace = trace; }catch(Exception e){
      //Do Nothing
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @NonNull
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before attach or after detach the base context is null. Unless the fix flag is disabled,
    // null is returned instead of the stored wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NonNull
  @Override
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a component-aware wrapper lets views inflated by this fragment
    // reach the fragment component.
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

  // Injects the fragment's members only on the first attach.
  public void injectOnce() {
    if (!injectionDone) {
      // The flag is set before the component call, so even if injection throws, a later attach
      // does not inject again.
      injectionDone = true;
      ((AlexaLinkingFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<AlexaLinkingFragment>unsafeCast(this));
    }
  }
}
