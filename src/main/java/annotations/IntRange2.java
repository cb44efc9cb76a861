/*
 * Qualifier with int from and to elements, directly below DefaultMarker and kept at runtime.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(DefaultMarker.class)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface IntRange2 {
    // Omitted bounds default to 0 and Integer.MAX_VALUE, so a bare annotation covers every
    // non-negative int.
    int from() default 0;
    int to() default Integer.MAX_VALUE;
}
