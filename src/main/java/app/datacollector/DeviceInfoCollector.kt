/*
 * Gathers a snapshot of device state for a request payload: battery, audio routes and volume,
 * Bluetooth adapter and paired devices, carrier, screen brightness, last known location with
 * reverse geocoding, locale, microphone access, sensors and storage. Almost every getter takes a
 * nullable Context and reports a lack of context or a failing system call as null, "unknown" or a
 * -1 sentinel instead of throwing. The object has no mutable state; the payload builders read
 * CoreManager, ZcManager and SystemUtils at call time. Bluetooth collection can block the calling
 * thread for up to two minutes while it waits on profile proxies, and the GPS path is suspending
 * because reverse geocoding is.
 */
package app.datacollector

import android.Manifest
import android.annotation.SuppressLint
import android.app.UiModeManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.MediaRouter
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.annotation.VisibleForTesting
import zc.manager.ZcManager
import core.manager.CoreManager
import ad.settings.AdSettings
import resources.SystemUtils
import app.util.PackageCompat
import app.util2.PermissionUtils
import com.ad.core.utils.common.extension.limitToDecimals
import com.obleno.datacollector.internal.model.AudioDeviceModel
import com.obleno.datacollector.internal.model.AudioSessionModel
import com.obleno.datacollector.internal.model.BatteryModel
import com.obleno.datacollector.internal.model.BluetoothDeviceModel
import com.obleno.datacollector.internal.model.BluetoothModel
import com.obleno.datacollector.internal.model.CarrierModel
import com.obleno.datacollector.internal.model.CurrentRouteModel
import com.obleno.datacollector.internal.model.GpsModel
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.LocaleModel
import com.obleno.datacollector.internal.model.OutputModel
import com.obleno.datacollector.internal.model.PlacemarksGeocodeModel
import com.obleno.datacollector.internal.model.PrivacyRegulationsModel
import com.obleno.datacollector.internal.model.SensorModel
import com.obleno.datacollector.internal.model.StorageInfoModel
import com.obleno.datacollector.internal.model.WifiModel
import com.obleno.datacollector.payload.PermissionStatus
import com.obleno.datacollector.payload.SensorType
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Collects device, audio, battery, Bluetooth, location, locale, sensor and storage information.
 */
object DeviceInfoCollector {

    // --- Context helpers ---

    fun isBatteryCharging(context: Context): Boolean {
        // Registering a null receiver for the sticky battery intent returns the last broadcast
        // without keeping a registration; a null result means no snapshot exists, and that is
        // reported as not charging.
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return false
        val status = try {
            intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        } catch (e: Exception) {
            return false
        }
        // A full battery counts as charging, so a phone at 100% on its charger reports true.
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL
    }

    /**
     * Returns null either when there is no context or when the service is not a UiModeManager.
     */
    fun getUiModeType(context: Context?): Int? {
        if (context == null) return null
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uiModeManager?.currentModeType
    }

    /**
     * The model starts disconnected; only the two AdSettings cases recognized below set connected,
     * and any other state leaves it at false with no SSID.
     */
    fun getWifiInfo(): WifiModel {
        val model = WifiModel(false)
        when (val state = CoreManager.adSettings) {
            is AdSettings.Details -> {
                model.connected = true
                model.ssid = state.ssid
                model.state = state.status
            }
            // Cellular marks the model connected but leaves ssid and state unset.
            AdSettings.Cellular -> model.connected = true
            else -> {}
        }
        return model
    }

    /**
     * Argument order is internal available, internal total, external available, external total;
     * the two external values are null when no secondary volume is found.
     */
    fun getStorageInfo(context: Context?): StorageInfoModel = StorageInfoModel(
        getInternalAvailableBytes(),
        getTotalInternalStorage(),
        getExternalAvailableBytes(context),
        getExternalTotalBytes(context),
    )

    // --- Output helpers ---

    fun getOutputInfo(context: Context?): OutputModel {
        // Both defaults survive a null context or any failure, so -1.0 means the volume could not
        // be read rather than muted.
        var isHeadphonesJackPlugged = false
        var currentVolume = -1.0

        if (context != null) {
            try {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

                // Check headphones
                val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                // Stops at the first wired, headset or USB headset output; any other outputs,
                // Bluetooth included, leave the flag false.
                for (device in devices) {
                    when (device.type) {
                        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                        AudioDeviceInfo.TYPE_WIRED_HEADSET,
                        AudioDeviceInfo.TYPE_USB_HEADSET -> {
                            isHeadphonesJackPlugged = true
                            // Inside a when nested in a loop, this break leaves the for loop, not
                            // just the when branch.
                            break
                        }
                    }
                }

                // Volume as ratio 0.0-1.0
                val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                // Guards against a zero maximum; for example current 5 and max 15 give 0.333, and
                // a zero max keeps -1.0.
                if (max != 0) {
                    currentVolume = current.toDouble() / max.toDouble()
                }
            } catch (e: Exception) {
                // Graceful degradation
            }
        }

        return OutputModel(
            currentVolume,
            isHeadphonesJackPlugged,
        )
    }

    // --- Audio Session helpers ---

    @Suppress("DEPRECATION")
    fun getAudioSessionInfo(context: Context?): AudioSessionModel? {
        // The first slot holds only the router's selected live-audio route, the second the full
        // device listing from getCurrentAudioRoute; any exception, such as a failed cast, drops
        // the whole session to null.
        if (context == null) return null
        return try {
            val mediaRouter = context.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
            val route = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_AUDIO)

            val activeOutputs = listOf(
                AudioDeviceModel(
                    route.name.toString(),
                    route.deviceType.toString(),
                    null,
                )
            )
            AudioSessionModel(
                CurrentRouteModel(activeOutputs, null),
                getCurrentAudioRoute(context),
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null when there is no context, when the device lists are both empty, or on any
     * exception.
     */
    fun getCurrentAudioRoute(context: Context?): CurrentRouteModel? {
        if (context == null) return null
        return try {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

            // An empty input list becomes null through takeIf, so the model carries null rather
            // than an empty list.
            val availableInputs = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS).map { device ->
                AudioDeviceModel(
                    device.productName.toString(),
                    device.type.toString(),
                    null,
                )
            }.takeIf { it.isNotEmpty() }

            // Output devices go in the first CurrentRouteModel slot, input devices in the second.
            val activeOutputs = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map { device ->
                AudioDeviceModel(
                    device.productName.toString(),
                    device.type.toString(),
                    null,
                )
            }.takeIf { it.isNotEmpty() }

            // Either list alone is enough to build a route; the missing side stays null.
            if (availableInputs != null || activeOutputs != null) {
                // Output devices first, input devices second
                CurrentRouteModel(activeOutputs, availableInputs)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    // --- Battery ---

    fun getBatteryInfo(context: Context?): BatteryModel? {
        // Each helper reads its own sticky battery snapshot, so level, plug type and charging flag
        // come from three separate reads.
        if (context == null) return null
        return BatteryModel(
            getBatteryLevel(context),
            getBatteryPluggedType(context),
            isBatteryCharging(context),
        )
    }

    fun getBatteryLevel(context: Context): Double {
        // Returns the fraction level/scale, so level 45 of scale 100 gives 0.45; a missing intent,
        // a missing extra or a non-positive scale yields -1.0.
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (batteryStatus != null) {
            try {
                val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                if (level >= 0 && scale > 0) {
                    return level.toDouble() / scale
                }
            } catch (e: Exception) {
                // Graceful degradation
            }
        }
        return -1.0
    }

    fun getBatteryPluggedType(context: Context): String {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        if (intent != null) {
            try {
                val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                // EXTRA_PLUGGED is 0 when on battery, which falls into the else branch; -1 is this
                // method's own default for a missing extra.
                return when (plugged) {
                    BatteryManager.BATTERY_PLUGGED_AC -> "BATTERY_PLUGGED_AC"
                    BatteryManager.BATTERY_PLUGGED_USB -> "BATTERY_PLUGGED_USB"
                    BatteryManager.BATTERY_PLUGGED_WIRELESS -> "BATTERY_PLUGGED_WIRELESS"
                    -1 -> "BATTERY_PLUGGED_UNKNOWN"
                    else -> "BATTERY_UNPLUGGED"
                }
            } catch (e: Exception) {
                // Graceful degradation
            }
        }
        // Reached when no battery intent exists or reading it threw.
        return "BATTERY_PLUGGED_UNKNOWN"
    }

    // --- Bluetooth ---

    @SuppressLint("MissingPermission")
    fun getBluetoothInfo(context: Context?): BluetoothModel {
        // The safe cast makes the manager null both for a null context and for a device without a
        // Bluetooth service.
        val bluetoothManager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        val permissionCode = if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Adds two permission results; with the standard codes of 0 for granted and -1 for
                // denied the sum equals PERMISSION_GRANTED only when both are granted.
                PermissionUtils.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) +
                        PermissionUtils.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
            } else {
                PermissionUtils.checkSelfPermission(context, Manifest.permission.BLUETOOTH)
            }
        } else {
            10001
        }

        // Without permission or a manager, the result is an unknown status with every other field
        // null.
        if (permissionCode != PackageManager.PERMISSION_GRANTED || bluetoothManager == null) {
            return BluetoothModel(
                "unknown",
                null,
                null,
                null,
            )
        }
        try {
            val adapter = bluetoothManager.adapter
            if (adapter != null) {
                // Check if any profile is connected
                var isInUse = false
                // Marks the adapter in use as soon as one profile in PROFILE_TYPES reports a
                // connection.
                for (profile in PROFILE_TYPES) {
                    if (adapter.getProfileConnectionState(profile) == BluetoothAdapter.STATE_CONNECTED) {
                        isInUse = true
                        break
                    }
                }

                // This call can block for up to two minutes; an empty device list is stored as
                // null.
                val connectedDevices = getPairedDevices(context, adapter).takeIf { it.isNotEmpty() }

                // Maps the adapter state to a lowercase label; any value not listed becomes
                // "unknown".
                val status = when (adapter.state) {
                    BluetoothAdapter.STATE_OFF -> "off"
                    BluetoothAdapter.STATE_TURNING_ON -> "turning_on"
                    BluetoothAdapter.STATE_ON -> "on"
                    BluetoothAdapter.STATE_TURNING_OFF -> "turning_off"
                    BluetoothAdapter.STATE_DISCONNECTED -> "disconnected"
                    BluetoothAdapter.STATE_CONNECTING -> "connecting"
                    BluetoothAdapter.STATE_CONNECTED -> "connected"
                    BluetoothAdapter.STATE_DISCONNECTING -> "disconnecting"
                    else -> "unknown"
                }

                return BluetoothModel(
                    status,
                    adapter.name,
                    isInUse,
                    connectedDevices,
                )
            }
        } catch (e: Exception) {
            // Graceful degradation
        }
        // Reached when the adapter is null or any Bluetooth call threw.
        return BluetoothModel(
            "unknown",
            null,
            null,
            null,
        )
    }

    /**
     * Builds one entry per bonded device and then blocks until each requested profile proxy has
     * answered or the timeout passes; InterruptedException from the wait is passed to the caller.
     */
    @SuppressLint("MissingPermission")
    @Throws(InterruptedException::class)
    fun getPairedDevices(context: Context?, bluetoothAdapter: BluetoothAdapter): List<BluetoothDeviceModel> {
        // The same mutable list is handed to the listener below, which may update it before the
        // copy is returned.
        val pairedDevices = mutableListOf<BluetoothDeviceModel>()
        try {
            // Step 1: bonded devices, initially marked as not connected
            for (device in bluetoothAdapter.bondedDevices) {
                pairedDevices.add(
                    BluetoothDeviceModel(
                        device.name ?: "",
                        device.address ?: "",
                        null,
                        getDeviceClassName(device),
                        false,
                    )
                )
            }
        } catch (ignored: Exception) {}
        // With no bonded devices there is nothing to resolve, so no proxies are requested and
        // nothing blocks.
        if (pairedDevices.isEmpty()) return pairedDevices.toList()

        // Step 2: request a proxy for every connected profile and wait up to 2 minutes for the listener
        val callback = BluetoothConnectionListener(pairedDevices, bluetoothAdapter, null)

        // Only profiles already connected get a proxy request; for example if HEADSET and A2DP are
        // connected the latch starts at 2.
        val counts = PROFILE_TYPES.filter {
            bluetoothAdapter.getProfileConnectionState(it) == BluetoothAdapter.STATE_CONNECTED
        }
        // The latch is set before any proxy is requested, so an early callback always finds it in
        // place.
        callback.latchRef = CountDownLatch(counts.size)
        for (count in counts) {
            // A refused request will never call back, so it is counted down here to keep the wait
            // from lasting the full timeout.
            if (!bluetoothAdapter.getProfileProxy(context, callback, count)) {
                callback.latchRef.countDown()
            }
        }
        // Returns as soon as the count reaches zero, at once if no profile was connected, and
        // otherwise after two minutes even if proxies are still outstanding.
        callback.latchRef.await(2, TimeUnit.MINUTES)

        return pairedDevices.toList()
    }

    // --- Screen ---

    fun getScreenBrightness(context: Context?): Double {
        // The system setting ranges 0 to 255, so 128 gives about 0.502; a missing setting or null
        // context gives -1.0.
        if (context == null) return -1.0
        return try {
            val brightness = Settings.System.getInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS
            )
            brightness / 255.0
        } catch (e: Exception) {
            -1.0
        }
    }

    // --- Cellular / Carrier ---

    fun getCarrierInfo(context: Context?): CarrierModel? {
        // Returns null for a null context or when the telephony service cannot be read.
        if (context == null) return null
        return try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // An empty or null operator name or SIM country ISO is reported as "unknown"; the
            // operator code is passed through as is and may be empty.
            val carrierName = telephonyManager.networkOperatorName.let { if (it.isNullOrEmpty()) "unknown" else it }
            val mobileNetworkCode = telephonyManager.networkOperator
            val mobileCountryCode = telephonyManager.simCountryIso.let { if (it.isNullOrEmpty()) "unknown" else it }
            CarrierModel(
                carrierName,
                mobileCountryCode,
                mobileNetworkCode,
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Profiles probed, in this order, by both getBluetoothInfo and getPairedDevices.
     */
    val PROFILE_TYPES = listOf(
        BluetoothProfile.HEADSET,          // 1
        BluetoothProfile.A2DP,             // 2
        BluetoothProfile.GATT,             // 7
        BluetoothProfile.GATT_SERVER,      // 8
        BluetoothProfile.SAP,              // 10
    )

    /**
     * Profiles outside PROFILE_TYPES fall back to their decimal number as text.
     */
    fun getProfileName(profileType: Int): String = when (profileType) {
        BluetoothProfile.HEADSET -> "HEADSET"
        BluetoothProfile.A2DP -> "A2DP"
        BluetoothProfile.GATT -> "GATT"
        BluetoothProfile.GATT_SERVER -> "GATT_SERVER"
        BluetoothProfile.SAP -> "SAP"
        else -> "$profileType"
    }

    /**
     * Returns null when the device reports no Bluetooth class; classes not listed are returned as
     * their raw integer in text.
     */
    fun getDeviceClassName(device: BluetoothDevice): String? {
        val deviceClass = device.bluetoothClass?.deviceClass ?: return null
        return when (deviceClass) {
            BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED -> "AUDIO_VIDEO_UNCATEGORIZED"
            BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET -> "AUDIO_VIDEO_WEARABLE_HEADSET"
            BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE -> "AUDIO_VIDEO_HANDSFREE"
            BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE -> "AUDIO_VIDEO_MICROPHONE"
            BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER -> "AUDIO_VIDEO_LOUDSPEAKER"
            BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES -> "AUDIO_VIDEO_HEADPHONES"
            BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO -> "AUDIO_VIDEO_PORTABLE_AUDIO"
            BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO -> "AUDIO_VIDEO_CAR_AUDIO"
            BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX -> "AUDIO_VIDEO_SET_TOP_BOX"
            BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO -> "AUDIO_VIDEO_HIFI_AUDIO"
            BluetoothClass.Device.AUDIO_VIDEO_VCR -> "AUDIO_VIDEO_VCR"
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA -> "AUDIO_VIDEO_VIDEO_CAMERA"
            BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER -> "AUDIO_VIDEO_CAMCORDER"
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR -> "AUDIO_VIDEO_VIDEO_MONITOR"
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER -> "AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER"
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING -> "AUDIO_VIDEO_VIDEO_CONFERENCING"
            BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY -> "AUDIO_VIDEO_VIDEO_GAMING_TOY"
            else -> "$deviceClass"
        }
    }

    // --- Location ---

    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(context: Context?): Location? {
        // Without a context or either location permission, no provider is queried and null is
        // returned.
        if (context == null) return null

        // Only attempt if location permission is granted
        val hasCoarse = PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasFine = PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!hasCoarse && !hasFine) return null

        // Keeps the newest fix across all enabled providers; for example a GPS fix at time 1000
        // and a network fix at time 2000 yield the network fix.
        var bestLocation: Location? = null
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = locationManager.getProviders(true)
            for (provider in providers) {
                val location = locationManager.getLastKnownLocation(provider) ?: continue
                if (location.time > (bestLocation?.time ?: 0L)) {
                    bestLocation = location
                }
            }
        } catch (e: Exception) {
            // Keep the best location found so far
        }
        return bestLocation
    }

    /**
     * Suspends only because of reverse geocoding; a null context skips the lookup and leaves
     * placemarks null.
     */
    suspend fun getGpsInfo(context: Context?, location: Location, decimalTruncation: Int): GpsModel {
        // Vertical accuracy is null when the fix does not carry it, rather than zero.
        val verticalAccuracy = if (location.hasVerticalAccuracy()) {
            location.verticalAccuracyMeters.toDouble()
        } else {
            null
        }
        val placemarksInfo = context?.let { reverseGeocode(it, location) }
        // Latitude, longitude and altitude go through limitToDecimals with the caller's
        // decimalTruncation; speed, accuracy and time are passed untruncated.
        return GpsModel(
            location.latitude.limitToDecimals(decimalTruncation),
            location.longitude.limitToDecimals(decimalTruncation),
            location.altitude.limitToDecimals(decimalTruncation),
            location.speed.toDouble(),
            location.time,
            location.accuracy.toDouble(),
            verticalAccuracy,
            location.provider,
            placemarksInfo,
        )
    }

    suspend fun reverseGeocode(
        context: Context,
        location: Location,
    ): List<PlacemarksGeocodeModel>? = try {
        // Geocoding in English keeps place names in one language whatever the device locale.
        val geocoder = Geocoder(context, Locale.ENGLISH)
        // Asks for at most five candidate addresses for the fix.
        val addresses = PackageCompat.getFromLocationCompat(
            geocoder,
            location.latitude,
            location.longitude,
            5,
        )
        if (addresses != null) {
            val results = mutableListOf<PlacemarksGeocodeModel>()
            for (address in addresses) {
                val addressLines = mutableListOf<String>()
                // maxAddressLineIndex is -1 when an address has no lines, so the range is empty
                // and the field below becomes null.
                for (line in 0..address.maxAddressLineIndex) {
                    addressLines.add(address.getAddressLine(line))
                }
                results.add(
                    PlacemarksGeocodeModel(
                        address.featureName,
                        address.subLocality,
                        address.locality,
                        address.countryName,
                        address.countryCode,
                        address.postalCode,
                        address.thoroughfare,
                        address.subThoroughfare,
                        address.adminArea,
                        address.subAdminArea,
                        addressLines.ifEmpty { null }?.toList(),
                        null,
                        null,
                        null,
                    ),
                )
            }
            // An empty result list is reported as null, the same as a failed lookup.
            results.ifEmpty { null }
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }

    fun getLocaleInfo(context: Context?): LocaleModel? {
        // Uses the first configured locale, falling back to the JVM default when there is no
        // context.
        val locale = context?.resources?.configuration?.locales?.get(0)
            ?: Locale.getDefault()
            ?: return null

        // Currency lookup throws for locales without a country, such as a bare language code, and
        // "unknown" is used then.
        val currencyCode = try {
            Currency.getInstance(locale).currencyCode
        } catch (e: Exception) {
            "unknown"
        }

        // Uses the short, non-daylight name of the default time zone.
        val timezoneName = try {
            TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        } catch (e: Exception) {
            "unknown"
        }

        return LocaleModel(
            locale.displayName,
            locale.language,
            locale.country,
            currencyCode,
            if (TimeZone.getDefault().inDaylightTime(Date())) {
                // DST savings are in milliseconds, for example 3600000 during daylight time and 0
                // otherwise.
                TimeZone.getDefault().dstSavings
            } else {
                0
            },
            timezoneName,
        )
    }

    // --- Microphone Permission ---

    @SuppressLint("MissingPermission")
    fun getMicrophonePermissionStatus(context: Context?): Int {
        // On SDK levels above R, or without a context, no check runs and the status stays not
        // determined.
        var code = PermissionStatus.NOT_DETERMINED
        if (context != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (PermissionUtils.checkPermission(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // Granted permission alone only earns restricted; it is raised to authorized only
                // if a real read returns samples.
                code = PermissionStatus.RESTRICTED
                var audioRecord: AudioRecord? = null
                try {
                    // Records mono 16-bit PCM at 44.1 kHz using the smallest buffer the platform
                    // allows.
                    val sampleRate = 44100
                    val bufferSize = AudioRecord.getMinBufferSize(
                        sampleRate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                    )
                    // getMinBufferSize can return a negative error code; creating the array then
                    // throws and the status stays restricted.
                    val buffer = ShortArray(bufferSize)
                    audioRecord = AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        sampleRate,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize,
                    )
                    audioRecord.startRecording()
                    // Reading into a ShortArray returns a count of samples rather than bytes; any
                    // positive count proves the microphone delivered audio.
                    val bytesRead = audioRecord.read(buffer, 0, bufferSize)
                    if (bytesRead > 0) {
                        code = PermissionStatus.AUTHORIZED
                    }
                    audioRecord.stop()
                } catch (ignored: Exception) {
                    // Recording could not be started or read; status stays restricted
                } finally {
                    // Released in finally so the recorder is freed whether the read succeeded or
                    // threw.
                    audioRecord?.release()
                }
            } else {
                code = PermissionStatus.DENIED
            }
        }
        return code.value
    }

    // --- Sensors ---

    fun getSensorInfos(context: Context?): List<SensorModel>? {
        // Returns null only for a null context; a sensor-service failure yields the list gathered
        // so far, possibly empty.
        if (context == null) return null
        val activeSensors = mutableListOf<SensorModel>()
        try {
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            for (sensor in sensorManager.getSensorList(Sensor.TYPE_ALL)) {
                // A per-sensor try lets one failing sensor be skipped without losing the others.
                try {
                    // Sensor types not known to SensorType get a null raw value but are still
                    // listed.
                    val sensorType = SensorType.fromType(sensor.type)?.rawValue
                    // Marks whether this sensor is the one the platform returns as default for its
                    // type.
                    val isDefault = sensorManager.getDefaultSensor(sensor.type) == sensor
                    activeSensors.add(
                        SensorModel(
                            sensor.type,
                            sensorType,
                            isDefault,
                            sensor.name.orEmpty(),
                            sensor.vendor.orEmpty(),
                            sensor.version,
                            sensor.power.toDouble(),
                            sensor.resolution.toDouble(),
                            sensor.minDelay,
                            sensor.maximumRange.toDouble(),
                            sensor.fifoMaxEventCount,
                            sensor.fifoReservedEventCount,
                            sensor.maxDelay,
                            sensor.reportingMode,
                        ),
                    )
                } catch (ignored: Exception) {}
            }
        } catch (ignored: Exception) {}
        return activeSensors.toList()
    }

    /**
     * Missing values become empty strings, except the player ID, which becomes "UNKNOWN".
     */
    @VisibleForTesting
    fun buildHeaderFields(url: String?, isLimitAdTrackingEnabled: Boolean): HeaderFieldsModel {
        val coreManager = CoreManager
        val zcManager = ZcManager
        val systemUtils = SystemUtils
        return HeaderFieldsModel(
            url ?: "",
            isLimitAdTrackingEnabled,
            coreManager.playerId ?: "UNKNOWN",
            zcManager.installationId ?: "",
            2,
            CLIENT_VERSION,
            systemUtils.getCurrentTimeMillis(),
            PrivacyRegulationsModel.create(),
        )
    }

    /**
     * The header and query map each read the clock on their own, so their timestamps can differ by
     * the time between the two calls.
     */
    fun buildRequestPayload(url: String?, isLimitAdTrackingEnabled: Boolean): Pair<HeaderFieldsModel, Map<String, String>> {
        val headerFields = buildHeaderFields(url, isLimitAdTrackingEnabled)
        val queryItems = buildQueryParams(url, isLimitAdTrackingEnabled)
        return headerFields to queryItems
    }

    private const val SCHEMA_VERSION = "2"
    private const val CLIENT_VERSION = "8.0.1"

    @VisibleForTesting
    fun buildQueryParams(
        url: String?,
        isLimitAdTrackingEnabled: Boolean,
    ): Map<String, String> {
        // Every value is a non-null string; null URL, player, installation and config IDs become
        // empty or "UNKNOWN" as in the header fields.
        val systemUtils = SystemUtils
        val coreManager = CoreManager
        val gpcValue = coreManager.gdprConsent.stringValue() ?: ""
        val config = coreManager.config
        val zcManager = ZcManager
        return mapOf(
            "ListenerID" to (url ?: ""),
            "LimitAdTracking" to isLimitAdTrackingEnabled.toString(),
            "PlayerID" to (coreManager.playerId ?: "UNKNOWN"),
            "InstallationID" to (zcManager.installationId ?: ""),
            "SchemaVersion" to SCHEMA_VERSION,
            "ClientVersion" to CLIENT_VERSION,
            "Timestamp" to systemUtils.getCurrentTimeMillis().toString(),
            "GDPRConsentValue" to gpcValue,
            "CCPAConsentValue" to config.consentString(),
            "GPPConsentValue" to (coreManager.configId ?: ""),
            "GPCConsentValue" to (if (coreManager.initialized) "1" else "0"),
            "Content-Type" to "application/json",
        )
    }

    // --- Storage ---

    fun getTotalInternalStorage(): Long {
        // Size is block count times block size in Long, so 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 without Int overflow.
        val stats = StatFs(Environment.getDataDirectory().path)
        val blockSize = stats.blockSizeLong
        val totalBlocks = stats.blockCountLong
        return totalBlocks * blockSize
    }

    fun getInternalAvailableBytes(): Long {
        // Counts only blocks available to the app, which can be fewer than the free blocks on the
        // volume.
        val stats = StatFs(Environment.getDataDirectory().path)
        val availableBlocks = stats.availableBlocksLong
        val blockSize = stats.blockSizeLong
        return availableBlocks * blockSize
    }

    /**
     * Drops the primary emulated storage path, so only secondary volumes remain; any failure while
     * listing gives null.
     */
    fun getExternalStorageDirs(context: Context?): List<String>? {
        if (context == null) return null
        return try {
            context.getExternalFilesDirs(null)
                ?.filterNot { it.absolutePath.contains("/storage/emulated/0/") }
                ?.map { file -> file.absolutePath }
        } catch (e: Exception) {
            null
        }
    }

    fun getExternalTotalBytes(context: Context?): Long? {
        // Measures only the first secondary volume; none found means null rather than zero.
        val externalPaths = getExternalStorageDirs(context)?.takeIf { it.isNotEmpty() } ?: return null
        val stats = StatFs(externalPaths[0])
        val blockSize = stats.blockSizeLong
        val totalBlocks = stats.blockCountLong
        return totalBlocks * blockSize
    }

    fun getExternalAvailableBytes(context: Context?): Long? {
        // Uses the same first secondary volume as the total, so both figures describe one
        // filesystem.
        val externalPaths = getExternalStorageDirs(context)?.takeIf { it.isNotEmpty() } ?: return null
        val stats = StatFs(externalPaths[0])
        val availableBlocks = stats.availableBlocksLong
        val blockSize = stats.blockSizeLong
        return availableBlocks * blockSize
    }
}
