/*
 * Gson TypeToken capturing Set<Point>, so deserialization knows the element type.
 */
package com.norrilor.serendipity.internal.storage.database;

import com.norrilor.serendipity.internal.dbscan.apache.Point;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

class PointSetTypeToken extends TypeToken<Set<Point>> {
    public PointSetTypeToken() {}
}
