package com.ad.core.utils.common.extension

import android.net.Uri
import androidx.annotation.Keep
import java.net.URI

/**
 * Add/Changes a query parameter key-value pair to the url,
 * it either creates a new pair with the given key and newValue if the key does not exists or
 * updates the value if the key exists.
 * If key or newValue has zero length it returns the current Uri.
 *
 * @param key A string that will serve as a key in a key-value pair in a url query param.
 * @param newValue A string that will serve as the value to a key-value pair in a url query param.
 * @return A Uri object with the new key and value, or the original instance if key or newValue is zero (0) length.
 * */
@Keep
fun Uri.addUriParameter(key: String, newValue: String) : Uri {
    if(key.isEmpty() || newValue.isEmpty())
        return this
    val params = this.queryParameterNames
    val newUri = this.buildUpon().clearQuery()
    var sawKey = false
    for (param in params) {
        newUri.appendQueryParameter(param, if(param == key) newValue else this.getQueryParameter(param))
        if (param == key) sawKey = true
    }
    if (!sawKey) newUri.appendQueryParameter(key, newValue)
    return newUri.build()
}

/**
 * Appends additional URL parameters dynamically to a base URL.
 * If the base URL is empty or the additional parameters are empty, the base URL is returned unchanged.
 * Uses java.net.URL to extract existing parameters on the base URL.
 * A "&" separator is added when the base URL already has parameters and doesn't end with "&",
 * a "?" separator is added when it has none and doesn't end with "?".
 * If the base URL can't be parsed, it is returned unchanged.
 *
 * @param urlString The base URL to which additional parameters will be appended.
 * @param queryParams The additional parameters to be appended to the URL.
 * @return A String URL.
 */
@Keep
fun appendQueryParams(urlString: String, queryParams: String) : String {
    var baseUrl = urlString
    if(baseUrl.isNotEmpty() && queryParams.isNotEmpty()) {
        try {
            val endOfUrl : String
            val currentParams = java.net.URL(baseUrl).query
            endOfUrl = when{
                currentParams?.isNotEmpty() == true ->{
                    if(!baseUrl.substring(baseUrl.length - 1).equals("&", ignoreCase = true))
                        "&"
                    else
                        ""
                }
                else->{
                    if(baseUrl.substring(baseUrl.length - 1).equals("?", ignoreCase = true))
                        ""
                    else
                        "?"
                }
            }
            baseUrl = "$baseUrl$endOfUrl$queryParams"
        } catch (e: Exception) {
            return baseUrl
        }
    }
    return baseUrl
}

/**
 * Appends a custom string to the end of this Uri and return the new parsed one.
 *
 * @param customString The custom string to append to the Uri.
 * @return A new Uri with the custom string appended to the end of the original Uri.
 */
@Keep
fun Uri.appendString(customString: String): Uri {
    return if(customString.isNotEmpty())
        try {
            Uri.parse("$this${customString}")
        } catch (e : Exception) {
            this
        }
    else
        this
}

/**
 * Extracts the query parameters from a URI as a map of key-value pairs.
 * The map is a LinkedHashMap that contains each key-value pair in the order they appear in the query parameters.
 *
 * @return A map containing the query parameters as key-value pairs.
 */
@Keep
fun URI.extractQueryParams(): Map<String, String> {
    val queryParams = mutableMapOf<String, String>()
    val query = this.query ?: return queryParams

    query.split("&").map {
        it.trim()
    }.forEach { param ->
        val keyValue = param.split("=").map {
            it.trim()
        }
        if (keyValue.size == 2) {
            queryParams[keyValue[0]] = keyValue[1]
        }
    }
    return queryParams
}

/**
 * Extracts the query parameters from a [URI] into a list of key-value pairs.
 * This extension function parses the query string of the [URI] and splits it into key-value pairs.
 *
 * @return A list of pairs, where each pair consists of a parameter key and its corresponding value.
 */
@Keep
fun URI.getListOfQueryParams(): List<Pair<String, String>> {
    return this.query?.let {
        it.split("&").dropLastWhile {
            it.isEmpty()
        }.map {
            it.split('=')
        }.map {
            Pair(it.getOrEmpty(0), it.getOrEmpty(1))
        }
    } ?: ArrayList()
}
/**
 * Retrieves the element at the specified index from the [List] of [String].
 * If the index is out of bounds, returns an empty string.
 *
 * @param i The index of the element to retrieve.
 * @return The element at the specified index, or an empty string if the index is out of bounds.
 */
@Keep
fun List<String>.getOrEmpty(i: Int): String {
    return if (i < 0 || i > this.lastIndex)
        ""
    else
        this[i]
}
