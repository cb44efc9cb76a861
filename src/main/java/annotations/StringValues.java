/*
 * Runtime type-use annotation carrying a String array. Unlike StringList it declares no SubtypeOf,
 * so it has no place in the DefaultMarker hierarchy.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
public @interface StringValues {
    String[] value();
}
