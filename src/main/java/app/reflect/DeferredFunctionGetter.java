/*
 * Stores an f and defers the static f.g0 on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.f;

public class DeferredFunctionGetter implements Callback2 {
    public final f receiver;

    public DeferredFunctionGetter(f receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return f.g0(this.receiver);
    }
}
