/*
 * Builds the program's own playback classes for tests, with every outside service replaced by
 * inert() objects. It provides a config listing the given brands with one placeholder station,
 * analytics tracking, and the full AudioPlayerController chain through BelmeFenPlayer and the
 * Obleno initializer. silentWav produces a WAV file of silence.
 */
package com.velvatix.mobile.fakes

import android.app.Application
import android.net.Uri
import app.config.ConfigRepository
import app.di2.AppModule
import app.player.MediaDataSource
import app.services.FeatureFlags
import com.obleno.sdk.OblenoSDKConfig
import com.velvatix.mobile.core.audio.inert
import com.velvatix.mobile.core.audio.obleno.BelmeFenPlayer
import com.velvatix.mobile.core.audio.obleno.OblenoInitializer
import com.velvatix.mobile.core.audio.player.AudioPlayerControllerImpl
import com.velvatix.mobile.core.domain.usecase.AdParamsBuilder
import com.velvatix.mobile.core.domain.usecase.AnalyticsTrackingUseCase
import com.velvatix.mobile.core.domain.usecase.FirebaseEventUseCase
import com.velvatix.mobile.core.domain.usecase.ObleNoEnabledUseCase
import com.velvatix.mobile.core.domain.usecase.SendAudioMonitoringEventUseCase
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import settings.GetGoogleAdId
import ui.placeholder.LiveStationPlaceholders

/** The remote config: the given [brands]; every station shows the placeholder image. */
fun placeholderConfig(vararg brands: String): ConfigRepository = object : ConfigRepository by inert<ConfigRepository>() {
    // Other ConfigRepository members delegate to inert(); only the brand list and the station
    // lookup are answered here.
    override fun getAllBrands() = brands.toList()
    // Every station id gives the same LiveStationPlaceholders, whose image address is a file URL.
    override fun getStation(stationId: String) = LiveStationPlaceholders(
        "", 0, 0, "", Uri.EMPTY, 0, 0, 0, 0, 0, 0, 0, null, null, null, "file:///no/placeholder.png", 0,
    )
}

/** The program's tracking with its outside services inert. */
fun inertTracking(scope: CoroutineScope) = AnalyticsTrackingUseCase(
    inert(), inert(), object : GetGoogleAdId { override suspend fun getAdId() = "" }, inert(),
    AppModule().provideAppInfo(), inert(), inert(), inert(), Dispatchers.IO, scope,
)

/** The program's player controller, the one the screens use, over the playback service it connects to. */
fun programPlayerController(app: Application, placeholders: ConfigRepository, scope: CoroutineScope, flags: FeatureFlags) =
    AudioPlayerControllerImpl(
        app, placeholders, scope, Dispatchers.Main, inert<MediaDataSource>(), ObleNoEnabledUseCase(flags, inert()),
        BelmeFenPlayer(
            SendAudioMonitoringEventUseCase(inert(), inert(), AppModule().provideAppInfo(), Dispatchers.IO, scope),
            AdParamsBuilder(inert(), AppModule().provideAppInfo(), inert(), inert(), flags),
            placeholders, inert(), OblenoSDKConfig("player", "install"), inert(), Dispatchers.IO, scope,
        ),
        OblenoInitializer(OblenoSDKConfig("player", "install"), inert()),
        FirebaseEventUseCase(inert(), flags),
    )

/** [seconds] of 8 kHz 16-bit mono silence as a WAV file. */
fun silentWav(seconds: Int, rate: Int = 8000): ByteArray {
    // Two bytes per sample and one channel, so one second at 8000 Hz is 16,000 zero bytes, which
    // are silent samples in 16-bit PCM.
    val data = ByteArray(rate * 2 * seconds)
    // The 44-byte RIFF header, written little-endian as WAV requires.
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data,
        // for example 16,036 for one second.
        put("RIFF".toByteArray()); putInt(36 + data.size); put("WAVE".toByteArray())
        // A fmt chunk of 16 bytes: format 1 (PCM), one channel, the sample rate, and a byte rate
        // of rate × 2 (16,000 at 8000 Hz).
        put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2)
        // Block align 2 and 16 bits per sample, then the data chunk with its byte length.
        putShort(2); putShort(16); put("data".toByteArray()); putInt(data.size)
    }
    // The header followed by the samples.
    return ByteArrayOutputStream().apply { write(header.array()); write(data) }.toByteArray()
}
