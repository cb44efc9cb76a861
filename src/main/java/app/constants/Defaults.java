/*
 * Holds one shared integer constant, LIMIT, set to 5.
 */
package app.constants;

public final class Defaults {
    public static final int LIMIT = 5;
}
