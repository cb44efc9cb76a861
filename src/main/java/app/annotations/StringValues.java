/*
 * Declares a runtime-retained qualifier for type uses and type parameters that carries an array of
 * strings and sits under StringValuesRoot through QualifierParent.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import meta.Expression;
import meta.QualifierParent;

@QualifierParent(StringValuesRoot.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface StringValues {
    @Expression
    String[] value();
}
