/*
 * Captures an e_2 and an e_2.b_2 and, on each invoke, passes them to the static b_2.r with the e_2
 * first and the b_2 second; nothing is computed at construction or cached afterward.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.e_2;
import kotlin.reflect.jvm.internal.e_2.b_2;

public class DeferredNestedPairQuery implements Callback2 {
    public final e_2 receiver;
    public final b_2 owner;

    public DeferredNestedPairQuery(e_2 receiver, b_2 owner) {
        this.receiver = receiver;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return b_2.r(this.receiver, this.owner);
    }
}
