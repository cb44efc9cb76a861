/*
 * Stateless two-argument function that casts its first argument to j0_2 and its second to
 * ProtoBuf.Property, then returns e_2.d0 of both in that order. Passing the arguments swapped or
 * with other types throws ClassCastException.
 */
package app.reflect;

import functions.CoroutineBlock;
import kotlin.reflect.jvm.internal.e_2;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.j0_2;

public class PropertyProtoComparator implements CoroutineBlock {
    public static final PropertyProtoComparator INSTANCE = new PropertyProtoComparator();

    @Override
    public Object invoke(Object arg0, Object arg1) {
        return e_2.d0((j0_2)arg0, (ProtoBuf.Property)arg1);
    }
}
