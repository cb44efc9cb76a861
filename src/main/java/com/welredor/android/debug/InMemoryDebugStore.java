package com.welredor.android.debug;

import java.util.Date;
import java.util.List;

import annotations3.k_2;
import annotations3.l;

import kotlin.d2_2;

/**
 * Every record method ignores its arguments and returns at once. No record method writes to
 * timedItems, so observers never see recorded data.
 */
public final class InMemoryDebugStore implements DebugStore, TimedItemSource {

    @k_2
    public final kotlinx.coroutines.flow.e_2<List<Timed>> timedItems = kotlinx.coroutines.flow.g.p0();

    @Override
    @k_2
    public kotlinx.coroutines.flow.e_2<List<Timed>> observeTimed() {
        return this.timedItems;
    }

    @Override
    @l
    public Object recordIdentification(@k_2 String tag, @k_2 String message, @l Integer number, @l Date date, @k_2 Identification.InsertionResult insertionResult, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }

    @Override
    @l
    public Object recordStatus(@k_2 String hash, @k_2 String alias, @l Integer number, @k_2 StatusLabeled status, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }

    @Override
    @l
    public Object recordTrackedEvents(@k_2 List<EventTracked> events, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }

    @Override
    @l
    public Object recordPublishedEvents(@k_2 List<EventPublished> events, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }


    @Override
    @l
    public Object recordHashValues(@k_2 String hash, @k_2 List<String> values, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }


    @Override
    @l
    public Object recordValues(@k_2 List<String> values, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation) {
        return d2_2.a;
    }
}
