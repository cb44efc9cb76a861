package playback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object JsonAdapters {

    /**
     * Creates a JsonAdapter for the given type.
     *
     * @param moshi The Moshi instance
     * @param type The class type
     * @param errorLabel A label used in error messages
     * @param tag Text used in the exception message when no adapter is found
     * @return Non-null JsonAdapter
     */
    @JvmStatic
    fun <T> createAdapter(
        moshi: Moshi,
        type: Class<*>,
        errorLabel: String,
        tag: String
    ): JsonAdapter<T> {
        // The label goes to Moshi as the name shown in its error messages, and no qualifier
        // annotations are requested.
        val adapter: JsonAdapter<T>? = moshi.adapter(type, emptySet(), errorLabel)
        // A null adapter becomes an exception whose message starts with the tag, so callers always
        // receive a non-null adapter.
        return adapter ?: throw NullPointerException("$tag must not be null")
    }
}
