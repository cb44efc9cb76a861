/*
 * Stores a q_2 and defers the static q_2.c on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.q_2;

public class DeferredTypeQuery implements Callback2 {
    public final q_2 receiver;

    public DeferredTypeQuery(q_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return q_2.c(this.receiver);
    }
}
