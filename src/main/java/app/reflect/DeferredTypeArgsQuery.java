/*
 * Stores a q_2 and defers the static q_2.g on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.q_2;

public class DeferredTypeArgsQuery implements Callback2 {
    public final q_2 receiver;

    public DeferredTypeArgsQuery(q_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return q_2.g(this.receiver);
    }
}
