/*
 * Stateless singleton function that casts its argument to Class and returns
 * ClassMappingKt.members; any other argument fails the cast.
 */
package app.reflect;

import functions.OneArgFunction;

public class ClassMemberMapper implements OneArgFunction {
    public static final ClassMemberMapper INSTANCE = new ClassMemberMapper();

    @Override
    public Object invoke(Object arg0) {
        return (Object)ClassMappingKt.members((Class)arg0);
    }
}
