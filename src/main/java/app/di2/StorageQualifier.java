/*
 * Runtime-retained qualifier for separating bindings that share one type.
 */
package app.di2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface StorageQualifier {}
