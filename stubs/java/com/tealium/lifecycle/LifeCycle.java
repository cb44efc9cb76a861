// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.lifecycle;

import com.tealium.library.Tealium;

import java.util.HashMap;
import java.util.Map;

/** Lifecycle tracking set up per Tealium instance name. */
public final class LifeCycle {
    private static final Map<String, LifeCycle> INSTANCES = new HashMap<>();

    private final Tealium.Config config;
    private final boolean autoTracking;

    private LifeCycle(Tealium.Config config, boolean autoTracking) {
        this.config = config;
        this.autoTracking = autoTracking;
    }

    /**
     * Unlike Tealium's LifeCycle, this stub never tracks launch, wake or sleep events.
     */
    public static synchronized LifeCycle setupInstance(String instanceName, Tealium.Config config, boolean isAutoTracking) {
        LifeCycle lifeCycle = new LifeCycle(config, isAutoTracking);
        INSTANCES.put(instanceName, lifeCycle);
        return lifeCycle;
    }
}
