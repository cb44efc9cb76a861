/*
 * Captures a j.a_2 and a j and calls j.a_2.f with them at invoke time, the j.a_2 first and the j
 * second; each invoke repeats the call without caching.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.j;

public class DeferredAccessorPairQuery implements Callback2 {
    public final j.a_2 receiver;
    public final j owner;

    public DeferredAccessorPairQuery(j.a_2 receiver, j owner) {
        this.receiver = receiver;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return j.a_2.f(this.receiver, this.owner);
    }
}
