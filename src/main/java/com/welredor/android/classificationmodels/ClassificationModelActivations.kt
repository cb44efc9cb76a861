package com.welredor.android.classificationmodels

/**
 * Activation lists kept separately for each ad platform.
 */
data class ClassificationModelActivations(
    /**
     * Contains classification model activations for GAM.
     */
    val gamActivations: List<String>,
    /**
     * Contains classification model activations for Xandr.
     */
    val xandrActivations: List<String>,
)
