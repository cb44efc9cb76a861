/*
 * Opt-in marker: Kotlin code that uses a declaration annotated with it must opt in, and the
 * annotation itself is kept at runtime.
 */
package app.annotations2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;

@RequiresOptIn(message = "This feature is experimental and requires explicit opt-in")
@Retention(RetentionPolicy.RUNTIME)
public @interface ExperimentalApi {}
