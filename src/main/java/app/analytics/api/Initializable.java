/*
 * Declares a single no-argument initialize() hook where implementations do their setup.
 */
package app.analytics.api;

public interface Initializable {
    void initialize();
}
