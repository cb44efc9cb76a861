package app.validation;

import ep.a0_2;
import ep.e0_2;
import ep.q_2;

import java.lang.annotation.Documented;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

/**
 * Like TypeRefined, the empty target list keeps it off every declaration and type use.
 */
@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
@q_2
@a0_2(LiteralKind.NULL)
@ep.e_2(types = {Void.class}, value = {TypeUseLocation.LOWER_BOUND})
@e0_2({})
@ep.h
@Documented
@Target(value = {})
public @interface NullLiteralQualifier {
}
