package com.welredor.android.common

/**
 * Marks a value that is turned into page-tracking properties (see AdTracker.AdProperties).
 */
interface GetPageTrackingMapUseCase
