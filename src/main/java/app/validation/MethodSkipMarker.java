/*
 * Element-free marker for methods and constructors, kept at runtime and documented;
 * InheritedAnnotation makes the Checker Framework apply it to overriding methods too.
 */
package app.validation;

import org.checkerframework.framework.qual.InheritedAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@InheritedAnnotation
@Documented
@Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodSkipMarker {
}
