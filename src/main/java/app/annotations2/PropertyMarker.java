/*
 * With an empty Java target list this marker cannot be placed on any Java declaration, and source
 * retention drops it at compile time; ej.d_2 names the Kotlin PROPERTY target.
 */
package app.annotations2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@ej.d_2(allowedTargets = AnnotationTarget.PROPERTY)
@Target({})
@ej.c_2(AnnotationRetention.SOURCE)
@Retention(RetentionPolicy.SOURCE)
public @interface PropertyMarker {}
