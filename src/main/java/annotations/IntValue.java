/*
 * Runtime type-use annotation carrying one int, 0 by default. It declares no SubtypeOf, and
 * MethodRule uses it as the qualifier of its conditional postcondition.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
public @interface IntValue {
    public int value() default 0;
}
