/*
 * Annotation, retained at runtime, that pairs a type label string with a class.
 */
package app.network.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SubtypeInfo {
  String type();

  Class<?> clazz();
}
