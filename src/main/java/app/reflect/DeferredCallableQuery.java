/*
 * Stores a d_2 and defers the static d_2.Q on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.d_2;

public class DeferredCallableQuery implements Callback2 {
    public final d_2 receiver;

    public DeferredCallableQuery(d_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return d_2.Q(this.receiver);
    }
}
