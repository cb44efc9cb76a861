/*
 * Captures a j and a j.a_2 and calls j.a_2.h with them at invoke time; the j always goes first,
 * even though the constructor parameter names differ from the field names.
 */
package app.reflect;

import functions.Callback2;
import kotlin.reflect.jvm.internal.j;

public class DeferredAccessorOwnerGetter implements Callback2 {
    public final j.a_2 owner;
    public final j receiver;

    public DeferredAccessorOwnerGetter(j receiver, j.a_2 owner) {
        this.owner = owner;
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        return j.a_2.h(this.receiver, this.owner);
    }
}
