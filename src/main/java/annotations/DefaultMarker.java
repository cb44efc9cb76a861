/*
 * Top of the qualifier hierarchy, since it declares no supertypes, and the qualifier each
 * unannotated type receives by default. The other qualifiers here name it as their supertype, and
 * it is hidden from printed types.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.InvisibleQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf({})
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@DefaultQualifierInHierarchy
@InvisibleQualifier
public @interface DefaultMarker {}
