package com.welredor.android.debug;

import annotations3.k_2;

import java.util.List;

public interface TimedItemSource {
    /**
     * Each emission is a whole list of timed items, not a single item.
     */
    @k_2
    kotlinx.coroutines.flow.e_2<List<Timed>> observeTimed();
}
