/*
 * Dagger factory that builds a new UserPreferencesSerializer on every get(), with no scope and no
 * dependencies. The factory itself is one shared instance, created lazily in a nested holder
 * class.
 */
package com.wd.mobile.core.datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserPreferencesSerializer_Factory implements Factory<UserPreferencesSerializer> {
    @Override
    public UserPreferencesSerializer get() {
        return newInstance();
    }

    public static UserPreferencesSerializer_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserPreferencesSerializer newInstance() {
        return new UserPreferencesSerializer();
    }

    /**
     * Holder idiom: the JVM initializes INSTANCE only when create() first loads this class, with
     * no explicit locking.
     */
    public static final class InstanceHolder {
        private static final UserPreferencesSerializer_Factory INSTANCE = new UserPreferencesSerializer_Factory();

        private InstanceHolder() {
        }
    }
}
