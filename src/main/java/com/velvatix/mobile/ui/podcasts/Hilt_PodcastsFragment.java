/*
 * Base fragment that attaches a podcasts screen to Hilt's fragment component and exposes a New
 * Relic Trace field. Attaching creates one context wrapper and then performs a single member
 * injection through PodcastsFragmentInjector, obtained from a component manager that is created on
 * first use. Later context and inflater requests return wrapped contexts tied to that component,
 * and ViewModel creation goes through Hilt's factory. Instance fields hold the wrapper, the
 * get-context flag, the injection flag and the manager.
 */
package com.velvatix.mobile.ui.podcasts;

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
public abstract class Hilt_PodcastsFragment extends Fragment implements GeneratedComponentManagerHolder,
        TraceFieldInterface {
    /**
     * Volatile so that the unlocked read in componentManager() sees a fully published manager once
     * another thread has set it.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper contextWrapper;

    /**
     * When true, a detached fragment still returns its stored wrapper from getContext instead of
     * null.
     */
    public boolean contextFixDisabled;

    public final Object componentManagerLock = new Object();

    /**
     * Never reset, so injection happens at most once per fragment instance even across several
     * attaches.
     */
    public boolean injected = false;

    public Hilt_PodcastsFragment() {
    }

    public Hilt_PodcastsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check fails with IllegalStateException only when an existing wrapper belongs to
        // another activity; a first attach always passes since no wrapper exists yet.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    private void initContextWrapper() {
        // The wrapper and flag are computed together on the first call and kept; later attaches
        // reuse them unchanged.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix enabled a fragment that is not attached reports no context; with it
        // disabled the method continues and returns the wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass one, so ViewModels outside Hilt's key set are still
        // created by the default factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the first test avoids locking on every call, and the second,
        // under the lock, keeps a racing thread from replacing an existing manager.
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
        // Cloning with a wrapper context lets views inflated by this fragment resolve dependencies
        // from its component.
        return inflater.cloneInContext(FragmentComponentManager
                .createContextWrapper(inflater, this));
    }

    // Injects this fragment's members only once.
    public void injectIfNeeded() {
        // Marking injected before calling the injector means a second call returns at once, and an
        // injector that throws is not run again.
        if (!injected) {
            injected = true;
            ((PodcastsFragmentInjector) generatedComponent()).injectFragment((PodcastsFragment) UnsafeCasts.<PodcastsFragment>unsafeCast(this));
        }
    }

    // New Relic methods
    public Trace trace;
    @Override
    public void _nr_setTrace(Trace trace) {
        try{
            this.trace = trace;
        }catch (Exception e){}
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
