package com.welredor.android.classificationmodels;

import androidx.annotation.NonNull;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Interface for accessing segments.
 */
public interface SegmentsProvider {

    /**
     * Retrieves segments
     *
     * @return flow of the current list of segments
     */
    @NonNull
    Flow<List<String>> getSegments();

}
