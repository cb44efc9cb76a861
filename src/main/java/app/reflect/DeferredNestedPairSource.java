/*
 * Captures an e_2.b_2 and an e_2 and, on each invoke, passes them to the static b_2.u with the b_2
 * first and the e_2 second, the reverse of DeferredNestedPair's order.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.e_2;
import kotlin.reflect.jvm.internal.e_2.b_2;

public class DeferredNestedPairSource implements Callback2 {
    public final b_2 receiver;
    public final e_2 owner;

    public DeferredNestedPairSource(b_2 receiver, e_2 owner) {
        this.receiver = receiver;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return b_2.u(this.receiver, this.owner);
    }
}
