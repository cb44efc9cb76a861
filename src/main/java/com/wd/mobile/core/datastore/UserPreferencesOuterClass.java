/*
 * Static holder for the user preferences proto file; the private constructor blocks instances, and
 * extension registration adds nothing.
 */
package com.wd.mobile.core.datastore;

import com.google.protobuf.ExtensionRegistryLite;

public final class UserPreferencesOuterClass {
    private UserPreferencesOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
