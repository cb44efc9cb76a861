/*
 * Stateless singleton that casts its argument to x_2 and returns KDeclarationContainerImpl.s of
 * it, so that call can be used wherever a OneArgFunction is expected; other argument types fail
 * the cast.
 */
package app.reflect;

import functions.OneArgFunction;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.x_2;

public class DescriptorClassMapper implements OneArgFunction {
    public static final DescriptorClassMapper INSTANCE = new DescriptorClassMapper();

    @Override
    public Object invoke(Object arg0) {
        return (Object)KDeclarationContainerImpl.s((x_2)arg0);
    }
}
