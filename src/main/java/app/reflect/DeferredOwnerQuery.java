/*
 * Stores a j and defers the static j.Z on it until invoke; the result is returned as is and never
 * cached.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.j;

public class DeferredOwnerQuery implements Callback2 {
    public final j receiver;

    public DeferredOwnerQuery(j receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return j.Z(this.receiver);
    }
}
