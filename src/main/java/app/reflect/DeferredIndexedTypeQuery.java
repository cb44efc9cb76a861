/*
 * Captures a q_2, an int index and an f0_2, then passes all three, in that order, to the static
 * q_2.i when invoke is called. The index goes through with no range check here, and each invoke
 * repeats the call.
 */
package app.reflect;

import functions.Callback2;
import kotlin.f0_2;
import kotlin.reflect.jvm.internal.q_2;

public class DeferredIndexedTypeQuery implements Callback2 {
    public final q_2 receiver;
    public final int index;
    public final f0_2 parameter;

    public DeferredIndexedTypeQuery(q_2 receiver, int index, f0_2 parameter) {
        this.receiver = receiver;
        this.index = index;
        this.parameter = parameter;
    }

    @Override
    public Object invoke() {
        return q_2.i(this.receiver, this.index, this.parameter);
    }
}
