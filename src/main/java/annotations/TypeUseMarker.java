/*
 * Polymorphic qualifier for the DefaultMarker hierarchy. At each call, every use of it in a method
 * signature resolves to one concrete qualifier taken from the arguments.
 */
package annotations;

import org.checkerframework.framework.qual.PolymorphicQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@PolymorphicQualifier(DefaultMarker.class)
public @interface TypeUseMarker {}
