/*
 * Base fragment that connects a podcasts discovery screen to Hilt's fragment component and lets
 * the New Relic agent attach a Trace. Both onAttach overloads build a context wrapper once and
 * then inject members once, by casting the lazily created component to
 * PodcastsDiscoveryFragmentInjector. getContext and onGetLayoutInflater hand out wrapped contexts
 * so views and lookups can reach that component, and the default ViewModel factory is routed
 * through Hilt. The instance fields contextWrapper, contextFixDisabled, injected and
 * componentManager carry this state across attach and later calls.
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
public abstract class Hilt_PodcastsDiscoveryFragment extends Fragment implements GeneratedComponentManagerHolder,
        TraceFieldInterface {
    /**
     * Read without the lock in componentManager(); volatile makes the manager written inside the
     * synchronized block visible to other threads as soon as it is non-null.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper contextWrapper;

    /**
     * Taken from the attach-time context; when true, getContext keeps returning the old wrapper
     * even after the fragment is detached.
     */
    public boolean contextFixDisabled;

    public final Object componentManagerLock = new Object();

    /**
     * Stays true for the life of the instance, so a detach followed by a re-attach does not inject
     * again.
     */
    public boolean injected = false;

    public Hilt_PodcastsDiscoveryFragment() {
    }

    public Hilt_PodcastsDiscoveryFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity, as
        // when one instance is re-attached to a new activity; a first attach passes because
        // contextWrapper is still null.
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
        // Only the first call wraps the host context, and later calls, including a re-attach,
        // reuse that wrapper and flag.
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
        // For a detached fragment with the fix enabled this returns null like a plain Fragment;
        // with the fix disabled it falls through to the wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback, so ViewModels Hilt knows are built
        // from the component and the rest go to the default.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads that both saw null from creating two managers.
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
        // The inflater is cloned over a wrapper context so views inflated through it can reach
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager
                .createContextWrapper(inflater, this));
    }

    // Injects this fragment's members only once.
    public void injectIfNeeded() {
        // The flag is set before the injector call, so a nested or repeated call skips injection,
        // and a throw during injection is not retried.
        if (!injected) {
            injected = true;
            ((PodcastsDiscoveryFragmentInjector) generatedComponent()).injectFragment((PodcastsDiscoveryFragment) UnsafeCasts.<PodcastsDiscoveryFragment>unsafeCast(this));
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
