/*
 * Top qualifier of the hierarchy that TypeRefined sits below: the null literal and Void lower
 * bounds get it, and it is the hierarchy's default for unannotated types. Its empty target list
 * keeps it from being written in source, and it is hidden from checker messages.
 */
package app.validation;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.InvisibleQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@InvisibleQualifier
@QualifierForLiterals(LiteralKind.NULL)
@org.checkerframework.framework.qual.DefaultFor(types = {Void.class}, value = {TypeUseLocation.LOWER_BOUND})
@SubtypeOf({})
@org.checkerframework.framework.qual.DefaultQualifierInHierarchy
@Documented
@Target(value = {})
public @interface NullLiteralQualifier {
}
