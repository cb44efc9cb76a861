// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.library;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tealium.internal.data.Dispatch;
import com.tealium.internal.listeners.DispatchQueuedListener;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks events and views into a dispatch queue. Nothing is sent anywhere: queued dispatches are handed to the
 * registered {@link DispatchQueuedListener}s.
 */
public final class Tealium {
    private static final Map<String, Tealium> INSTANCES = new HashMap<>();

    private final Config config;
    private final DataSources dataSources;
    /**
     * Dispatches are only ever added here, never sent or removed, while Tealium delivers the
     * dispatches it queues.
     */
    private final List<Dispatch> queue = new ArrayList<>();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    private Tealium(Config config) {
        this.config = config;
        this.dataSources = new DataSources(config);
    }

    public static synchronized Tealium createInstance(String instanceName, Config config) {
        Tealium tealium = new Tealium(config);
        INSTANCES.put(instanceName, tealium);
        return tealium;
    }

    public DataSources getDataSources() {
        return dataSources;
    }

    public String getProfileName() {
        return config.profile;
    }

    public void trackEvent(String eventName, Map<String, ?> data) {
        track("link", eventName, data);
    }

    public void trackView(String viewName, Map<String, ?> data) {
        track("view", viewName, data);
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    private void track(String type, String name, Map<String, ?> data) {
        Dispatch dispatch = new Dispatch(data);
        dispatch.putIfAbsent(Dispatch.KEY_EVENT_TYPE, type);
        dispatch.putIfAbsent(Dispatch.KEY_EVENT_NAME, name);
        dispatch.putIfAbsent("tealium_account", config.account);
        dispatch.putIfAbsent("tealium_profile", config.profile);
        dispatch.putIfAbsent("tealium_environment", config.environment);
        dispatch.putIfAbsent("tealium_visitor_id", dataSources.getVisitorId());
        synchronized (this) {
            queue.add(dispatch);
        }
        // Only DispatchQueuedListeners hear from this stub; other registered listener types, such
        // as DispatchSendListener, are never called, unlike in Tealium.
        for (EventListener listener : listeners) {
            if (listener instanceof DispatchQueuedListener) {
                ((DispatchQueuedListener) listener).onDispatchQueued(dispatch);
            }
        }
    }

    /** Where the library keeps its data: the persistent store holds the visitor's "uuid". */
    public static final class DataSources {
        private final SharedPreferences persistent;

        DataSources(Config config) {
            persistent = config.application.getSharedPreferences(
                    "tealium.datasources." + config.account + "." + config.profile + "." + config.environment,
                    Context.MODE_PRIVATE);
            if (!persistent.contains("uuid")) {
                persistent.edit().putString("uuid", UUID.randomUUID().toString()).apply();
            }
        }

        public SharedPreferences getPersistentDataSources() {
            return persistent;
        }

        String getVisitorId() {
            return persistent.getString("uuid", "").replace("-", "");
        }
    }

    public static final class Config {
        private final Application application;
        private final String account;
        private final String profile;
        private final String environment;
        private String forceOverrideLogLevel;

        private Config(Application application, String account, String profile, String environment) {
            this.application = application;
            this.account = account;
            this.profile = profile;
            this.environment = environment;
        }

        public static Config create(Application application, String account, String profile, String environment) {
            if (application == null || account == null || profile == null || environment == null) {
                throw new IllegalArgumentException();
            }
            return new Config(application, account, profile, environment);
        }

        /**
         * The level is only stored here; this stub logs nothing, whereas Tealium uses it to
         * override its log level.
         */
        public Config setForceOverrideLogLevel(String logLevel) {
            this.forceOverrideLogLevel = logLevel;
            return this;
        }
    }
}
