/*
 * Raw comparator that orders RadEvent objects by handing their eventTime values to g.l; any other
 * element type fails the casts.
 */
package app.comparators;

import hj.g;

import app.rad2.RadEvent;

import java.util.Comparator;

public final class ByFieldComparator implements Comparator {
    @Override  // java.util.Comparator
    public final int compare(Object o, Object o1) {
        return g.l(((RadEvent) o).eventTime, ((RadEvent) o1).eventTime);
    }
}
