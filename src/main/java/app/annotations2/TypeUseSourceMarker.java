/*
 * Type-use marker discarded after compilation, paired with ej.d_2 and ej.c_2 giving the Kotlin
 * TYPE target and SOURCE retention.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@ej.d_2(allowedTargets = AnnotationTarget.TYPE)
@ej.c_2(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE_USE)
public @interface TypeUseSourceMarker {}
