/*
 * Holds one public String constant, DATASTORE_NAME, annotated as never null.
 */
package com.velvatix.mobile.core.datastore.di;

import org.jetbrains.annotations.NotNull;

public final class DataStoreConstants {
    @NotNull
    public static final String DATASTORE_NAME = "";
}
