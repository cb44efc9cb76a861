/*
 * Pluggable rule that combines two non-null values of the same type into an optional replacement.
 */
package com.brightcove.ssai.timeline;

import androidx.annotation.NonNull;

import com.brightcove.player.data.Optional;

/**
 * Merges a newly found value into one already on the timeline; empty when nothing changes.
 */
public interface MergeStrategy<T> {

    Optional<T> merge(@NonNull T oldValue, @NonNull T newValue);
}
