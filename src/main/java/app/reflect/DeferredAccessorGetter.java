/*
 * Stores a j.a_2 receiver and defers j.a_2.e on it until invoke; every invoke repeats the call,
 * because the result is never kept.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.j;

public class DeferredAccessorGetter implements Callback2 {
    public final j.a_2 receiver;


    public DeferredAccessorGetter(j.a_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return j.a_2.e(this.receiver);
    }
}
