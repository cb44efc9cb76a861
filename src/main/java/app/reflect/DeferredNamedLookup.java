/*
 * Captures an f and a String, and on each invoke passes both to the static f.e0, receiver first;
 * the name goes through without any check here.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.f;

public class DeferredNamedLookup implements Callback2 {
    public final f receiver;
    public final String name;

    public DeferredNamedLookup(f receiver, String name) {
        this.receiver = receiver;
        this.name = name;
    }

    @Override
    public Object invoke() {
        return f.e0(this.receiver, this.name);
    }
}
