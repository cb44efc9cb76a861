/*
 * Checker Framework conditional postcondition: on a method or constructor, it states that when the
 * call returns the given boolean result, each listed expression has the TypeRefined qualifier.
 */
package app.validation;

import org.checkerframework.framework.qual.InheritedAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@org.checkerframework.framework.qual.ConditionalPostconditionAnnotation(qualifier = TypeRefined.class)
@InheritedAnnotation
@java.lang.annotation.Repeatable(MethodExpression.MethodExpressionContainer.class)
@Documented
@Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodExpression {
    String[] expression();

    boolean result();

    // Container that lets MethodExpression be repeated on one method; like the single form, it is
    // kept at runtime and inherited by overriding methods.
    @java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
    @org.checkerframework.framework.qual.ConditionalPostconditionAnnotation(qualifier = TypeRefined.class)
    @InheritedAnnotation
    @Documented
    @Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface MethodExpressionContainer {
        MethodExpression[] value();
    }
}
