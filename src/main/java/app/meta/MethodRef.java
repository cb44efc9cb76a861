/*
 * Qualifier in the ExperimentalMarker hierarchy that holds class names, method names and int
 * params as separate arrays; MethodRefs sits directly below it.
 */
package app.meta;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(ExperimentalMarker.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface MethodRef {
    String[] className();
    String[] methodName();
    int[] params();
}
