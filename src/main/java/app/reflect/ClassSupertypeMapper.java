/*
 * Stateless singleton function that casts its argument to Class and returns
 * ClassMappingKt.supertypes; arguments of any other type fail the cast.
 */
package app.reflect;

import functions.OneArgFunction;

public class ClassSupertypeMapper implements OneArgFunction {
    public static final ClassSupertypeMapper INSTANCE = new ClassSupertypeMapper();

    @Override
    public Object invoke(Object arg0) {
        return (Object)ClassMappingKt.supertypes((Class)arg0);
    }
}
