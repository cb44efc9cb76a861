/*
 * Reports whether the app is currently shown in a car, as a singleton that picks one of two checks
 * by the platform version build reports.
 */
package com.wd.mobile.core.domain.androidauto

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

import androidx.car.app.connection.CarConnection

import com.wd.mobile.core.domain.deviceInfo.BuildVersionChecker

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidAutoConnectionUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val carConnection: CarConnection,
    private val build: BuildVersionChecker,
) {
    operator fun invoke(): Boolean =
        if (build.isSdkBelow(Build.VERSION_CODES.R)) {
            // Below Android 11 (R), the system UI mode type must equal the car type.
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR
        } else {
            // From R on, only an Android Auto projection connection counts.
            carConnection.type.value == CarConnection.CONNECTION_TYPE_PROJECTION
        }
}
