/*
 * Stores an e_2 and defers the static e_2.c0 on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.e_2;

public class DeferredPropertyQuery implements Callback2 {
    public final e_2 receiver;

    public DeferredPropertyQuery(e_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return e_2.c0(this.receiver);
    }
}
