/*
 * Immutable holder that keeps a PreferenceStore and a DemographicModels together so both can be
 * passed as one argument.
 */
package com.norrilor.serendipity.internal.models;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

public final class ModelBundle {
    public final DemographicModels model;
    public final PreferenceStore store;

    public ModelBundle(PreferenceStore store, DemographicModels model) {
        this.store = store;
        this.model = model;
    }
}
