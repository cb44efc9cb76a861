/*
 * Dagger factory that gives back a new UserPreferencesSerializer on each get() call, because no
 * scope caches the instance.
 */
package com.velvatix.mobile.core.datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PreferencesHolderFactory implements Factory<UserPreferencesSerializer> {

    @Override
    public UserPreferencesSerializer get() {
        return createInstance();
    }

    public static PreferencesHolderFactory create() {
        // Always the same factory, which the JVM builds once, when InstanceHolder is first loaded.
        return InstanceHolder.INSTANCE;
    }

    public static UserPreferencesSerializer createInstance() {
        // Nothing is injected, so the no-argument constructor is enough.
        return new UserPreferencesSerializer();
    }

    public static final class InstanceHolder {

        public static final PreferencesHolderFactory INSTANCE = new PreferencesHolderFactory();
    }
}
