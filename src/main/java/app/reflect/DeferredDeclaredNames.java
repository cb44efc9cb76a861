/*
 * Stores a d_2 and defers the static d_2.J on it until invoke; the result is returned as is and
 * never cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.d_2;

public class DeferredDeclaredNames implements Callback2 {
    public final d_2 receiver;

    public DeferredDeclaredNames(d_2 receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return d_2.J(this.receiver);
    }
}
