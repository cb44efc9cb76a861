/*
 * Stores an e_2 and calls the static e_2.b_2.t on it only when invoke runs, not at construction;
 * the result is returned unchanged and never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.e_2;
import kotlin.reflect.jvm.internal.e_2.b_2;

public class DeferredNestedEnum implements Callback2 {
    public final e_2 receiver;

    public DeferredNestedEnum(e_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return b_2.t(this.receiver);
    }
}
