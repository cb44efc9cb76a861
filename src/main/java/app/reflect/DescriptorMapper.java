/*
 * Stateless singleton that casts its argument to v0_2 and returns KDeclarationContainerImpl.r of
 * it, so that call can be used wherever a OneArgFunction is expected; other argument types fail
 * the cast.
 */
package app.reflect;

import functions.OneArgFunction;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.v0_2;

public class DescriptorMapper implements OneArgFunction {
    public static final DescriptorMapper INSTANCE = new DescriptorMapper();

    @Override
    public Object invoke(Object arg0) {
        return (Object)KDeclarationContainerImpl.r((v0_2)arg0);
    }
}
