/*
 * Supplies Gson with the full generic type List of String by subclassing.
 */
package com.norrilor.serendipity.internal.storage.database;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken2 extends TypeToken<List<String>> {
    public StringListTypeToken2() {}
}
