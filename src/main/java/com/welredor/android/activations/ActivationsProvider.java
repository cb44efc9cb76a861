package com.welredor.android.activations;

import annotations3.k_2;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.e_2;

/**
 * Each key maps to a list, so a single key can carry several values.
 */
public interface ActivationsProvider {
    /**
     * Gets the current activations for the user, each key mapped to its list of values.
     */
    @k_2
    e_2<Map<String, List<String>>> getActivations();
}
