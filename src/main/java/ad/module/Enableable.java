package ad.module;

/**
 * Configuration that can be switched on or off.
 */
public interface Enableable {

    boolean getEnabled();
}
