/*
 * Captures an e_2 and an e_2.b_2 and, on each invoke, passes them to the static b_2.f with the e_2
 * first and the b_2 second; nothing is computed at construction or cached afterward.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.e_2;
import kotlin.reflect.jvm.internal.e_2.b_2;

public class DeferredNestedPair implements Callback2 {
    public final e_2 receiver;
    public final b_2 argument;

    public DeferredNestedPair(e_2 receiver, b_2 argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        return b_2.f(this.receiver, this.argument);
    }
}
