/*
 * DataStore serializer for UserSettings. Reads parse the whole stream into the message and writes
 * serialize it back. Before anything has been stored, the default instance is returned.
 */
package com.velvatix.mobile.core.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject

class UserPreferencesSerializer @Inject constructor() : Serializer<UserSettings> {
    override val defaultValue: UserSettings = UserSettings.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserSettings {
        try {
            return UserSettings.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // A parse failure becomes CorruptionException, so DataStore can report or recover from
            // a damaged settings file instead of surfacing the protobuf-specific error.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: UserSettings,
        output: OutputStream,
    ) = t.writeTo(output)
}
