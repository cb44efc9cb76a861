/*
 * Tells DataStore how to turn stored bytes into a ScreenVisibilityProto and back. The message's
 * default instance stands in when nothing has been written yet.
 */
package com.velvatix.mobile.core.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject

class OnboardingPreferencesSerializer @Inject constructor() :
    Serializer<ScreenVisibilityProto> {
    override val defaultValue: ScreenVisibilityProto = ScreenVisibilityProto.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ScreenVisibilityProto {
        try {
            return ScreenVisibilityProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Turning a parse failure into CorruptionException lets DataStore treat unreadable
            // bytes as a corrupt file, which a configured corruption handler can replace.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: ScreenVisibilityProto,
        output: OutputStream,
    ) = t.writeTo(output)
}
