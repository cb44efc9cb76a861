/*
 * Checker Framework precondition: each expression in value must have the TypeRefined qualifier
 * before the annotated method or constructor is called.
 */
package app.validation;

import org.checkerframework.framework.qual.PreconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@PreconditionAnnotation(qualifier = TypeRefined.class)
@Documented
@Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodTag {
    String[] value();
}
