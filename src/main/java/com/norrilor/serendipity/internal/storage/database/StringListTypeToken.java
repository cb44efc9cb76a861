package com.norrilor.serendipity.internal.storage.database;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<String> so Gson can deserialize JSON into a string list.
 */
class StringListTypeToken extends TypeToken<List<String>> {
    public StringListTypeToken() {}
}
