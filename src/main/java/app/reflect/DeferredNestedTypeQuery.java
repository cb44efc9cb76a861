/*
 * Captures a t0_2, an e_2.b_2 and an e_2, then passes all three to the static b_2.o in exactly
 * that order when invoke is called. Swapping the order would not compile, since each position has
 * its own type, and every invoke repeats the call.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.e_2;
import kotlin.reflect.jvm.internal.e_2.b_2;
import kotlin.reflect.jvm.internal.impl.types.t0_2;

public class DeferredNestedTypeQuery implements Callback2 {
    public final t0_2 receiver;
    public final b_2 owner;
    public final e_2 context;

    public DeferredNestedTypeQuery(t0_2 receiver, b_2 owner, e_2 context) {
        this.receiver = receiver;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Object invoke() {
        return b_2.o(this.receiver, this.owner, this.context);
    }
}
