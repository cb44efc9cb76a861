package com.welredor.android.classificationmodels;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.e_2;

/**
 * Yields the same ClassificationModelActivations type that ClassificationResultMapper builds from
 * segmentation responses.
 */
public interface ClassificationModelsProvider {
    @NotNull
    e_2<ClassificationModelActivations> getClassificationModels();

}
