/*
 * Converts AuthInfo to and from JSON with Moshi's streaming reader and writer. fromJson walks the
 * object key by key, matches each key against options and hands the value to one of the adapters
 * built from the Moshi instance at construction, then builds the result once the object ends.
 * toJson writes the seven keys in the same fixed order. Both boolean fields must be present and
 * non-null, while the other five stay null when absent.
 */
package com.npaw.balancer.models.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter that reads and writes [AuthInfo].
 */
class AuthInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthInfo>() {
    /**
     * Each local stays null until its key is read, and a repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): AuthInfo {
        var enabled: Boolean? = null
        var authenticateProbes: Boolean? = null
        var signedUrlInfo: SignedUrlInfo? = null
        var errorInfo: SignedUrlErrorInfo? = null
        var generator: String? = null
        var url: String? = null
        var authActionInfo: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's index in options, so the case numbers must stay in step
            // with that list's order; -1 means an unknown key.
            when (reader.selectName(options)) {
                // enabled
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        // An explicit JSON null for a required boolean fails here, before the
                        // missing-property check after the loop.
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                }

                // authenticate_probes
                1 -> {
                    authenticateProbes = booleanAdapter.fromJson(reader)
                    if (authenticateProbes == null) {
                        throw Util.unexpectedNull("authenticateProbes", "authenticate_probes", reader)
                    }
                }

                // signed_url_info
                2 -> {
                    signedUrlInfo = nullableSignedUrlInfoAdapter.fromJson(reader)
                }

                // error_info
                3 -> {
                    errorInfo = nullableSignedUrlErrorInfoAdapter.fromJson(reader)
                }

                // generator
                4 -> {
                    generator = nullableStringAdapter.fromJson(reader)
                }

                // url
                5 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }

                // auth_action_info
                6 -> {
                    authActionInfo = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the payload
                    // are accepted.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A required field absent from the object throws via missingProperty; for example
        // {"authenticate_probes":true} fails on enabled.
        return AuthInfo(
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            authenticateProbes
                ?: throw Util.missingProperty("authenticateProbes", "authenticate_probes", reader),
            signedUrlInfo = signedUrlInfo,
            generator = generator,
            url = url,
            authActionInfo = authActionInfo,
            errorInfo = errorInfo
        )
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "authenticate_probes",
        "signed_url_info",
        "error_info",
        "generator",
        "url",
        "auth_action_info",
    )

    override fun toJson(
        writer: JsonWriter,
        value: AuthInfo?,
    ) {
        // A null AuthInfo is rejected outright, so callers holding a possibly null value must wrap
        // this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("authenticate_probes")
        booleanAdapter.toJson(writer, value.authenticateProbes)
        writer.name("signed_url_info")
        nullableSignedUrlInfoAdapter.toJson(writer, value.signedUrlInfo)
        writer.name("error_info")
        nullableSignedUrlErrorInfoAdapter.toJson(writer, value.errorInfo)
        writer.name("generator")
        nullableStringAdapter.toJson(writer, value.generator)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("auth_action_info")
        nullableStringAdapter.toJson(writer, value.authActionInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AuthInfo").append(')')
    }

    /**
     * The third argument is the property name used in error messages; the one string adapter is
     * shared by generator, url and authActionInfo.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")
    private val nullableSignedUrlInfoAdapter: JsonAdapter<SignedUrlInfo?> =
        moshi.adapter(SignedUrlInfo::class.java, emptySet(), "signedUrlInfo")
    private val nullableSignedUrlErrorInfoAdapter: JsonAdapter<SignedUrlErrorInfo?> =
        moshi.adapter(SignedUrlErrorInfo::class.java, emptySet(), "errorInfo")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "generator")
}
