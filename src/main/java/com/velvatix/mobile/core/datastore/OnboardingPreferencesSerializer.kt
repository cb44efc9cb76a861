package com.velvatix.mobile.core.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject

class OnboardingPreferencesSerializer @Inject constructor() :
    Serializer<OnboardingPreferencesProto> {
    /**
     * Used by DataStore until a file exists.
     */
    override val defaultValue: OnboardingPreferencesProto = OnboardingPreferencesProto.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): OnboardingPreferencesProto {
        try {
            return OnboardingPreferencesProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Turns a parse failure into CorruptionException so DataStore's corruption handling
            // runs instead of a plain read error.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: OnboardingPreferencesProto,
        output: OutputStream,
    ) = t.writeTo(output)
}
