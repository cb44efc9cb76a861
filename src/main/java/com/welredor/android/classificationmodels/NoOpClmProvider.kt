/*
 * Serves empty results: one pair of empty activation lists, and one empty segment list.
 */
package com.welredor.android.classificationmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements both provider interfaces, so it can stand in for either.
 */
internal class NoOpClmProvider : ClassificationModelsProvider, SegmentsProvider {

    override fun getClassificationModels(): Flow<ClassificationModelActivations> =
        flow { emit(ClassificationModelActivations(emptyList(), emptyList())) }

    override fun getSegments(): Flow<List<String>> = flow { emit(listOf()) }
}
