/*
 * Checker Framework postcondition: after the annotated method or constructor returns, each
 * expression in value has the TypeRefined qualifier, and overriding methods inherit this.
 */
package app.validation;

import org.checkerframework.framework.qual.InheritedAnnotation;
import org.checkerframework.framework.qual.PostconditionAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@PostconditionAnnotation(qualifier = TypeRefined.class)
@InheritedAnnotation
@java.lang.annotation.Repeatable(MethodTags.MethodTagsContainer.class)
@Documented
@Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodTags {
    String[] value();

    // Container holding repeated MethodTags annotations on one method, with the same postcondition
    // meaning and inheritance.
    @java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
    @PostconditionAnnotation(qualifier = TypeRefined.class)
    @InheritedAnnotation
    @Documented
    @Target(value = {ElementType.METHOD, ElementType.CONSTRUCTOR})
    @interface MethodTagsContainer {
        MethodTags[] value();
    }
}
