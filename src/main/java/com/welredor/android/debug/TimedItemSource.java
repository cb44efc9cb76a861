/*
 * Exposes timed items as a kotlinx flow of lists.
 */
package com.welredor.android.debug;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface TimedItemSource {
    @NotNull
    kotlinx.coroutines.flow.e_2<List<Timed>> observeTimed();
}
