package com.welredor.android.debug;

import java.util.Date;
import java.util.List;

import annotations3.k_2;
import annotations3.l;

import kotlin.d2_2;

/**
 * Each record method takes its values and then a continuation last, and returns Object.
 * InMemoryDebugStore accepts every call and keeps nothing.
 */
public interface DebugStore {

    
    @l
    Object recordPublishedEvents(@k_2 List<EventPublished> events, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation);

    @l
    Object recordHashValues(@k_2 String hash, @k_2 List<String> values, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation);

    @l
    Object recordStatus(@k_2 String hash, @k_2 String alias, @l Integer number, @k_2 StatusLabeled status, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation);

    @l
    Object recordValues(@k_2 List<String> values, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation);

    @l
    Object recordTrackedEvents(@k_2 List<EventTracked> events, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation);

    @l
    Object recordIdentification(@k_2 String tag, @k_2 String message, @l Integer number, @l Date date, @k_2 Identification.InsertionResult insertionResult, @k_2 kotlin.coroutines.e_2<? super d2_2> continuation);
}
