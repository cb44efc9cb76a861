/*
 * Hilt module in the service component that builds one ExoPlayer per service with long buffering,
 * music audio attributes and a custom HTTP user agent. It wraps that player in a PlaybackSession
 * exposed as the Player. It also supplies a supervisor coroutine scope on the Default dispatcher.
 * Every binding is ServiceScoped, so the wrapper and the raw player share one instance within a
 * service.
 */
package player.di

import android.content.Context
import android.os.Build
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.cast.CastMediaItemConverter
import com.velvatix.mobile.core.audio.player.PlaybackSession
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ServiceScoped
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import dispatchers.DispatcherQualifier
import scopes.ServiceScope

@Module
@InstallIn(ServiceComponent::class)
object PlayerModule {

    @OptIn(UnstableApi::class)
    @Provides
    @ServiceScoped
    fun provideExoPlayer(@ApplicationContext context: Context): ExoPlayer {
        // The player keeps up to 600 s of already-played media for seeking back, not aligned to
        // keyframes. It buffers 50 s to 300 s ahead, starts playback once 1 s is buffered, and
        // resumes at 2 s after a rebuffer.
        val loadControl = DefaultLoadControl.Builder()
            .setBackBuffer(
                600_000,
                false,
            )
            .setBufferDurationsMs(
                50_000,
                300_000,
                1_000,
                2_000,
            )
            .build()

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

        val exoPlayerBuilder = ExoPlayer.Builder(context)
            .setSeekForwardIncrementMs(10_000L)
            .setSeekBackIncrementMs(10_000L)
            .setLoadControl(loadControl)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)

        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val version = packageInfo.versionName
        // This string is sent as the User-Agent and combines the app's version name with the OS
        // release, device brand and model.
        val toast = "Demo%20Station/$version / (Linux; Android ${Build.VERSION.RELEASE}) AndroidXMedia3/1.7.1 / ${Build.BRAND} (${Build.MODEL})"

        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(toast)
        val mediaSourceFactory = DefaultMediaSourceFactory(context)
            .setDataSourceFactory(DefaultDataSource.Factory(context, dataSourceFactory))
        exoPlayerBuilder.setMediaSourceFactory(mediaSourceFactory)

        return exoPlayerBuilder.build()
    }

    @OptIn(UnstableApi::class)
    @Provides
    @ServiceScoped
    fun providePlayer(
        exoplayer: ExoPlayer,
        @ApplicationContext context: Context,
        castMediaItemConverter: CastMediaItemConverter,
    ): Player {
        return PlaybackSession(exoplayer, context, castMediaItemConverter)
    }

    @Provides
    @ServiceScope
    @ServiceScoped
    fun provideCoroutineScope(
        @DispatcherQualifier(VelvaTixDispatcher.Default) dispatcher: CoroutineDispatcher,
    ): CoroutineScope {
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings or the whole
        // scope.
        return CoroutineScope(SupervisorJob() + dispatcher)
    }
}
