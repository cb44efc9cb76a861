/*
 * Declares an empty final class with no members or behavior.
 */
package com.velvatix.mobile.core.datastore;

public final class ProtoDescriptors {}
