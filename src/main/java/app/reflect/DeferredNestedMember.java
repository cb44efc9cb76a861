/*
 * Stores an e_2.b_2 and defers the static b_2.k on it until invoke; the result is returned as is
 * and never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.e_2.b_2;

public class DeferredNestedMember implements Callback2 {
    public final b_2 receiver;

    public DeferredNestedMember(b_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return b_2.k(this.receiver);
    }
}
