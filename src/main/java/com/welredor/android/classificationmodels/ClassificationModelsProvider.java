/*
 * Exposes classification model activations as a Kotlin Flow for callers to collect.
 */
package com.welredor.android.classificationmodels;

import androidx.annotation.NonNull;

import kotlinx.coroutines.flow.Flow;

public interface ClassificationModelsProvider {
    @NonNull
    Flow<ClassificationModelActivations> getClassificationModels();

}
