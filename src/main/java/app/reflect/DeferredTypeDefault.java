/*
 * Captures a q_2 and another Callback2, and on each invoke passes both to the static q_2.e; this
 * class never calls the fallback itself, it only hands it on.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.q_2;

public class DeferredTypeDefault implements Callback2 {
    public final q_2 receiver;
    public final Callback2 fallback;

    public DeferredTypeDefault(q_2 receiver, Callback2 fallback) {
        this.receiver = receiver;
        this.fallback = fallback;
    }

    @Override
    public Object invoke() {
        return q_2.e(this.receiver, this.fallback);
    }
}
