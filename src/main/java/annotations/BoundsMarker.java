/*
 * Qualifier declared a subtype of every list, range and source qualifier in this package, so it
 * sits beneath each of them in the DefaultMarker hierarchy. It may appear only on explicit lower
 * or upper bounds, and InvisibleQualifier keeps it out of printed types.
 */
package annotations;

import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.InvisibleQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@SubtypeOf({IntList.class, BooleanList.class, DoubleList.class, LongList.class, NameList.class, Labels.class, StringList.class, IntRange2.class, LongRange.class, SourceTag.class, SourceMarker.class, SourceFlag.class})
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@InvisibleQualifier
public @interface BoundsMarker {}
