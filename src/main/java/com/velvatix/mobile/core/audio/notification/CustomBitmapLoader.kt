/*
 * Supplies Media3 with notification artwork bitmaps. Raw bytes are decoded with BitmapFactory, and
 * URIs are fetched through Glide. Both run on the injected IO dispatcher inside the external
 * scope, and their coroutine results are exposed as Guava ListenableFutures. Both paths return
 * immutable copies. Exceptions while loading a URI yield a placeholder instead of a failed future.
 */
package com.velvatix.mobile.core.audio.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.media3.common.util.BitmapLoader
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import com.bumptech.glide.Glide
import com.google.common.util.concurrent.ListenableFuture
import com.velvatix.mobile.core.common.network.VelvaTixDispatcher
import dagger.hilt.android.qualifiers.ApplicationContext
import dispatchers.DispatcherQualifier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.future
import scopes.CoroutineScopeQualifier

@UnstableApi
class CustomBitmapLoader @Inject constructor(
    @ApplicationContext private val context: Context,
    @DispatcherQualifier(dispatcher = VelvaTixDispatcher.IO) private val dispatcher: CoroutineDispatcher,
    @CoroutineScopeQualifier private val externalScope: CoroutineScope,
) : BitmapLoader {

    override fun supportsMimeType(mimeType: String): Boolean {
        return Util.isBitmapFactorySupportedMimeType(mimeType)
    }

    override fun decodeBitmap(data: ByteArray): ListenableFuture<Bitmap> =
        externalScope.future(dispatcher) {
            val options = BitmapFactory.Options()
            // The mutable decode is copied straight into an immutable RGB_565 bitmap. If decoding
            // returns null, the copy call throws and the future completes exceptionally.
            options.inMutable = true
            BitmapFactory.decodeByteArray(data, 0, data.size, options)
                .copy(Bitmap.Config.RGB_565, false)
        }

    override fun loadBitmap(uri: Uri): ListenableFuture<Bitmap> =
       externalScope.future(dispatcher) {
            try {
                val futureTarget = Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .override(400)
                    .submit()
                // get() blocks this IO thread until Glide finishes. A load failure throws here and
                // is handled by the catch below.
                val original = futureTarget.get()
                // Only images with alpha are converted; opaque ones are copied in the config Glide
                // decoded them with.
                val bitmap = if (original.hasAlpha()) {
                    original.copy(Bitmap.Config.RGB_565, false)
                }else original.copy(original.config ?: Bitmap.Config.ARGB_8888, false)

                // The bitmap was already copied, so clearing the Glide target here does not affect
                // the returned bitmap.
                Glide.with(context).clear(futureTarget)
                bitmap
            } catch (e: Exception) {
                // Any failure falls back to a 1x1 placeholder bitmap
                Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
            }
        }
}
