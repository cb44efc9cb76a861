/*
 * convert may throw any checked Exception, so every caller must handle failure.
 */
package conversion;

/**
 * Converts a raw value to the type a converter stands for; supports() tells which types it takes.
 */
public abstract class TypeConverter2<T> {

  public abstract boolean supports(Class<?> clazz);

  public abstract T convert(Object object) throws Exception;
}
