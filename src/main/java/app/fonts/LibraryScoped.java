/*
 * Declares an empty marker interface restricted to library scope by RestrictTo.
 */
package app.fonts;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryScoped {
}
