/*
 * Turns a segmentation response into ClassificationModelActivations holding the gam list and the
 * Xandr SSP list, in that order.
 */
package com.welredor.android.classificationmodels;

import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ClassificationResultMapper {

    /**
     * A missing response or missing list becomes an empty list.
     */
    @NotNull
    public static final ClassificationModelActivations fromResponse(@Nullable ClmSegmentationResponse response) {
        List<String> gamList = response != null ? response.getGam() : null;
        if (gamList == null) {
            gamList = CollectionsKt.emptyList();
        }

        List<String> xandrSspList = response != null ? response.getXandrSsp() : null;
        if (xandrSspList == null) {
            xandrSspList = CollectionsKt.emptyList();
        }

        // Neither list passed here is null; for a response with gam ["a"] and no Xandr SSP list,
        // the result holds ["a"] and an empty list.
        return new ClassificationModelActivations(gamList, xandrSspList);
    }
}
