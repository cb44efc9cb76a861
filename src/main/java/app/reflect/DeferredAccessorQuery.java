/*
 * Stores a j and defers the static j.a_2.d on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.j;

public class DeferredAccessorQuery implements Callback2 {
    public final j receiver;

    public DeferredAccessorQuery(j receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return j.a_2.d(this.receiver);
    }
}
