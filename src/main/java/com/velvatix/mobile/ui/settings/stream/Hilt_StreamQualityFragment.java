/*
 * Gives the stream quality fragment its dependency injection. On attach it wraps the host context,
 * builds a component manager for this fragment on first use, and injects the fragment once through
 * StreamQualityFragmentEntryPoint. getContext, onGetLayoutInflater and the view model factory all
 * hand out that wrapped context or component, so inflated views and view models draw on the same
 * component. The class also holds a Trace object set through the tracing hook.
 */
package com.velvatix.mobile.ui.settings.stream;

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
public abstract class Hilt_StreamQualityFragment extends Fragment implements GeneratedComponentManagerHolder,
    TraceFieldInterface {
  /**
   * Read once, when the wrapper is first built. When true, getContext keeps returning the wrapper
   * even after the host context is gone.
   */
  public boolean getContextFixDisabled;

  public ContextWrapper contextWrapper;

  /**
   * Guards the lazy creation in componentManager. The volatile field lets the unlocked first check
   * see only a fully built manager.
   */
  public final Object componentManagerLock = new Object();

  public volatile FragmentComponentManager componentManager;

  public Trace trace;

  public boolean injected = false;

  public Hilt_StreamQualityFragment() {
  }

  public Hilt_StreamQualityFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must belong to this same activity. Attaching to a
    // different activity fails with the message, because the wrapper and injected fields would
    // still point at the old one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext() because the overridden getContext calls back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
      try{
          this.trace=nr_trace;
      } catch (Exception e) {
      }
  }
  @Override
  public Context getContext() {
    // When detached with the fix enabled, this returns null, as a plain fragment would, rather
    // than the stale wrapper.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapped context so that views inflated by this fragment can reach
    // its component.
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
    // The flag turns repeat calls into no-ops, such as when both onAttach overloads run during one
    // attach, so fields are injected once per instance.
    if (!injected) {
      injected = true;
      ((StreamQualityFragmentEntryPoint) generatedComponent()).inject((StreamQualityFragment) UnsafeCasts.<StreamQualityFragment>unsafeCast(this));
    }
  }
}
