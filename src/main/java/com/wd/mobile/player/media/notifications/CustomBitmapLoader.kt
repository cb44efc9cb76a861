package com.wd.mobile.player.media.notifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.media3.common.util.BitmapLoader
import androidx.media3.common.util.Util
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.wd.mobile.core.di.ApplicationScope
import com.wd.mobile.core.di.Dispatcher
import com.wd.mobile.core.di.WirelessDispatcher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.future

/**
 * A custom implementation of [BitmapLoader].
 * This class is responsible for loading bitmaps from a given URI and resizing them to 400px.
 * It also handles bitmap decoding and MIME type support.
 * If loading fails, a 1x1 pixel bitmap is returned as a fallback.
 * It uses Glide to load and resize images.
 */
class CustomBitmapLoader @Inject constructor(
    @ApplicationContext private val context: Context,
    @Dispatcher(WirelessDispatcher.IO) private val dispatcher: CoroutineDispatcher,
    @ApplicationScope private val externalScope: CoroutineScope,
) : BitmapLoader {
    /**
     * Decodes the bitmap from the given data.
     * The decoded bitmap is copied in RGB_565.
     */
    override fun decodeBitmap(data: ByteArray): ListenableFuture<Bitmap> =
        externalScope.future(dispatcher) {
            // Mutable decoding is requested, but the result is immediately replaced by an
            // immutable RGB_565 copy.
            val options = BitmapFactory.Options().apply { inMutable = true }
            // Unlike loadBitmap, there is no fallback here: if decoding or copying throws, the
            // future completes exceptionally.
            BitmapFactory.decodeByteArray(data, 0, data.size, options).copy(Bitmap.Config.RGB_565, false)
        }

    /**
     * Loads the bitmap from the given URI.
     * Resizes the bitmap to 400px and converts it to RGB_565 format if it has alpha.
     * If an error occurs during loading, returns a 1x1 pixel bitmap.
     */
    override fun loadBitmap(uri: Uri): ListenableFuture<Bitmap> =
        externalScope.future(dispatcher) {
            try {
                // Blocking on the Glide target below is acceptable because this runs on the IO
                // dispatcher, not the main thread.
                val glideBitmap = Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .override(400)
                    .submit()

                // get() blocks until Glide finishes loading, or throws, which ends in the 1x1
                // fallback.
                val bitmap = glideBitmap.get().let {
                    // RGB_565 drops alpha and uses 2 bytes per pixel instead of 4, e.g. 400x400
                    // takes 320,000 bytes instead of 640,000.
                    if (it.hasAlpha()) {
                        it.copy(Bitmap.Config.RGB_565, false);
                    } else {
                        it.copy(it.config ?: Bitmap.Config.ARGB_8888, false)
                    }
                }
                Glide.with(context).clear(glideBitmap)
                bitmap
            } catch (e: Exception) {
                // Any load failure resolves to a 1x1 bitmap, so callers get a value rather than an
                // error.
                Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
            }
        }

    /**
     * Checks if the given MIME type is supported by the bitmap factory.
     *
     * @param mimeType The MIME type to check.
     * @return `true` if the MIME type is supported, `false` otherwise.
     */
    override fun supportsMimeType(mimeType: String): Boolean =
        Util.isBitmapFactorySupportedMimeType(mimeType)
}
