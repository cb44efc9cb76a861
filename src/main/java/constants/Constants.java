/*
 * Holds a shared float zero constant for code that needs 0.0f.
 */
package constants;

public final class Constants {

    public static final float ZERO = 0.0f;
}
