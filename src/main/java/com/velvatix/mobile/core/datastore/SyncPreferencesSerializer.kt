/*
 * DataStore serializer for UpdateEpochs. Reads parse the stream into the message and writes
 * serialize it with writeTo. An empty store yields the default instance.
 */
package com.velvatix.mobile.core.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject

class SyncPreferencesSerializer @Inject constructor() : Serializer<UpdateEpochs> {
    override val defaultValue: UpdateEpochs = UpdateEpochs.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UpdateEpochs {
        try {
            return UpdateEpochs.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Converting the protobuf parse error into CorruptionException gives DataStore the
            // exception type it recognizes for unreadable data.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: UpdateEpochs, output: OutputStream) =
        t.writeTo(output)
}
