/*
 * Qualifier with long from and to elements, directly below DefaultMarker. The defaults are
 * Long.MIN_VALUE and Long.MAX_VALUE, so a bare annotation spans every long value.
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
public @interface LongRange {
    long from() default Long.MIN_VALUE;
    long to() default Long.MAX_VALUE;
}
