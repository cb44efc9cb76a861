// Stand-in for the Tealium Android library (com.tealium.*), not the real SDK: only the members this app calls.
package com.tealium.internal.data;

/** The publish settings the library works with. */
public final class PublishSettings {
}
