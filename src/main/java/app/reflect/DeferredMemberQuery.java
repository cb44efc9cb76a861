/*
 * Stores an o.c_2 and defers the static c_2.g0 on it until invoke; the result is returned as is
 * and never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.o.c_2;

public class DeferredMemberQuery implements Callback2 {
    public final c_2 receiver;

    public DeferredMemberQuery(c_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return c_2.g0(this.receiver);
    }
}
