package com.welredor.android.classificationmodels;

import org.jetbrains.annotations.NotNull;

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
    @NotNull
    e_2<List<String>> getSegments();

}
