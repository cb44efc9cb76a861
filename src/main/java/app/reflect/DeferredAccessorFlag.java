/*
 * Holds a j.a_2 receiver so that the static j.a_2.g runs on it only when invoke is called; nothing
 * is cached between calls.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.j;

public class DeferredAccessorFlag implements Callback2 {
    public final j.a_2 receiver;

    public DeferredAccessorFlag(j.a_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return j.a_2.g(this.receiver);
    }
}
