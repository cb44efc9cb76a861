/*
 * Stores an r and defers the static r.a on it until invoke; the result is returned without
 * caching.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.r;

public class DeferredRawQuery implements Callback2 {
    public final r receiver;

    public DeferredRawQuery(r receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return r.a(this.receiver);
    }
}
