/*
 * Stateless singleton function that casts its argument to p1_2 and returns
 * PropertyDescriptorsKt.ownerOrNull for it; arguments of any other type fail the cast.
 */
package app.reflect;

import functions.OneArgFunction;
import kotlin.reflect.jvm.internal.impl.descriptors.p1_2;

public class DescriptorPropertyMapper implements OneArgFunction {
    public static final DescriptorPropertyMapper INSTANCE = new DescriptorPropertyMapper();

    @Override
    public Object invoke(Object arg0) {
        return (Object)PropertyDescriptorsKt.ownerOrNull((p1_2)arg0);
    }
}
