/*
 * Stores an f and defers the static f.f0 on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.f;

public class DeferredFunctionQuery implements Callback2 {
    public final f receiver;

    public DeferredFunctionQuery(f receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return f.f0(this.receiver);
    }
}
