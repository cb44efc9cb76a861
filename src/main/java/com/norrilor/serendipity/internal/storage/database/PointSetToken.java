package com.norrilor.serendipity.internal.storage.database;

import com.norrilor.serendipity.internal.dbscan.apache.Point;
import com.google.gson.reflect.TypeToken;

import java.util.Set;

/**
 * Captures the generic type Set<Point> so Gson can rebuild a set of points from JSON.
 */
class PointSetToken extends TypeToken<Set<Point>> {
    public PointSetToken() {}
}
