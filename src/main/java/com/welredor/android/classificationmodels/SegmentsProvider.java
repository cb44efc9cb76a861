package com.welredor.android.classificationmodels;

import annotations3.k_2;

import java.util.List;

import kotlinx.coroutines.flow.e_2;

/**
 * Interface for accessing segments.
 */
public interface SegmentsProvider {

    /**
     * Retrieves segments
     *
     * @return flow of the current list of segments
     */
    @k_2
    e_2<List<String>> getSegments();

}
