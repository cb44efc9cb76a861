/*
 * Declares a callback that applies settings to a builder of any type.
 */
package navigation2;

public interface Configurator<BUILDER> {
    void configure(BUILDER builder);
}
