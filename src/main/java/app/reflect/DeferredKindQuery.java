/*
 * Stores a k_2 and defers the static k_2.e on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.k_2;

public class DeferredKindQuery implements Callback2 {
    public final k_2 receiver;

    public DeferredKindQuery(k_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return k_2.e(this.receiver);
    }
}
