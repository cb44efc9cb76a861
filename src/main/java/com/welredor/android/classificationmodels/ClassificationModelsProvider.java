package com.welredor.android.classificationmodels;

import annotations3.k_2;

import kotlinx.coroutines.flow.e_2;

/**
 * Yields the same ClassificationModelActivations type that ClassificationResultMapper builds from
 * segmentation responses.
 */
public interface ClassificationModelsProvider {
    @k_2
    e_2<ClassificationModelActivations> getClassificationModels();

}
