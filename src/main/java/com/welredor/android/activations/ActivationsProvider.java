package com.welredor.android.activations;

import org.jetbrains.annotations.NotNull;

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
    @NotNull
    e_2<Map<String, List<String>>> getActivations();
}
