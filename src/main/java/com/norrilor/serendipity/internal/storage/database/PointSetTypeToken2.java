/*
 * Gson type token that captures the generic type Set<Point>, so deserialisation can yield a typed
 * set despite erasure.
 */
package com.norrilor.serendipity.internal.storage.database;

import com.norrilor.serendipity.internal.dbscan.apache.Point;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

class PointSetTypeToken2 extends TypeToken<Set<Point>> {
    public PointSetTypeToken2() {}
}
