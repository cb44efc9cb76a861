/*
 * Annotation, retained at runtime, for classes and type uses. It names a property, "type" unless
 * set, and lists SubtypeInfo entries that map labels to classes. The Java and Kotlin
 * meta-annotations declare the same retention and targets.
 */
package app.network.di;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = { AnnotationTarget.TYPE, AnnotationTarget.CLASS })
@Target({ ElementType.TYPE, ElementType.TYPE_USE })
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeHierarchy {
  String property() default "type";

  SubtypeInfo[] subtypes();
}
