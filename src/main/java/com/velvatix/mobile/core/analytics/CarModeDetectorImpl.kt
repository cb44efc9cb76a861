/*
 * Tells whether the app is running in a car context, checking the UI mode type on Android 11 and
 * lower and the car connection type on newer versions.
 */
package com.velvatix.mobile.core.analytics

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.car.app.connection.CarConnection
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import settings.SessionTrackerApi

@Singleton
class CarModeDetectorImpl
    @Inject
    constructor(
        @param:ApplicationContext context: Context,
        private val carConnection: CarConnection,
    ) : SessionTrackerApi {
        private val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        override fun isCarModeActive(): Boolean =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                // On these versions only the car UI mode counts.
                uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR
            } else {
                // Only projection counts here, so any other connection type gives false, as does a
                // LiveData value that has not been set yet.
                carConnection.type.value == CarConnection.CONNECTION_TYPE_PROJECTION
            }
    }
