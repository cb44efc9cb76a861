/*
 * Supplies app-wide objects from one Hilt module: build identity, a JSON parser with a fixed date
 * pattern, the media library identifier and review-prompt thresholds, plus a fresh Calendar for
 * each request. No provider here takes another as input, so Hilt may create them in any order.
 */
package app.di2

import android.os.Build
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import app.keys.BuildInfoProvider
import app.keys.MediaLibraryVersionProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.velvatix.mobile.review.ReviewConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.Calendar
import javax.inject.Singleton
import kotlin.math.roundToInt

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideAppInfo(): BuildInfoProvider {
        // Fixed values. Only isAtLeastAndroid13 depends on the running device, being true on API 33
        // and up.
        return BuildInfoProvider(
            appFlavor = "examplecast",
            envFlavor = "prod",
            isAthleticsBrand = false,
            isBulletinBrand = false,
            isOnic = false,
            versionName = "56.2.6.40165",
            isAtLeastAndroid13 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
            isDebug = false
        )
    }

    @Provides
    fun provideCalendar(): Calendar {
        return Calendar.getInstance()
    }

    @Singleton
    @Provides
    fun provideGson(): Gson =
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .create()

    @[Provides Singleton]
    @OptIn(markerClass = [UnstableApi::class])
    fun provideUserAgentInfo(): MediaLibraryVersionProvider =
        MediaLibraryVersionProvider(version = "AndroidXMedia3/1.7.1")

    @[Provides Singleton]
    /**
     * The arguments are positional, so their order must match the ReviewConfig constructor; the
     * second one rounds 121.666... up to 122.
     */
    fun provideReviewConfig(): ReviewConfig {
        val appUpdater = 121.66666666666667
        // five minutes in milliseconds
        val inactivityDelay = (60L * 5.0 * 1000L).toLong()
        // delayMillis 60000L is one minute. The launch trigger waits five minutes (300000 ms).
        // ReviewConfig(appLaunchesCount, daysSinceLastAttempt, playbackTime, interval)
        return ReviewConfig(
            10,
            appUpdater.roundToInt(),
            inactivityDelay,
            60000L
        )
    }

}
