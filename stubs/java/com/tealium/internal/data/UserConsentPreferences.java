// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.data;

/** The user's consent status and categories. */
public final class UserConsentPreferences {
}
