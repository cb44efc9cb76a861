package com.welredor.android.activations;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

/**
 * Each key maps to a list, so a single key can carry several values.
 */
public interface ActivationsProvider {
    /**
     * Gets the current activations for the user, each key mapped to its list of values.
     */
    @NonNull
    Flow<Map<String, List<String>>> getActivations();
}
