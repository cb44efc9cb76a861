/*
 * Serves Long and long by parsing String.valueOf(object); text past the long range, such as
 * "9223372036854775808", throws NumberFormatException.
 */
package converters;

import conversion.TypeConverter2;

public class LongConverter extends TypeConverter2<Long> {

  @Override
  public boolean supports(Class<?> clazz) {
    return clazz == Long.class || clazz == long.class;
  }

  @Override
  public Long convert(Object object) throws Exception {
    return Long.valueOf(String.valueOf(object));
  }
}
