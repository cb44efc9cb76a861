/*
 * Checker Framework qualifier holding an int array. It is a direct subtype of DefaultMarker,
 * usable on type uses and type parameters, and retained at runtime.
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
public @interface IntList {
    int[] value();
}
