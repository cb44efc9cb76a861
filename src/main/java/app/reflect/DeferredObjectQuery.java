/*
 * Stores an o and defers the static o.i0 on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.o;

public class DeferredObjectQuery implements Callback2 {
    public final o receiver;

    public DeferredObjectQuery(o receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return o.i0(this.receiver);
    }
}
