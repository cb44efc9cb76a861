/*
 * Serves Double and double by parsing the value's string form, so "1e3" gives 1000.0 and "abc"
 * throws NumberFormatException.
 */
package converters;

import conversion.TypeConverter2;

public class DoubleConverter extends TypeConverter2<Double> {

  @Override
  public boolean supports(Class<?> clazz) {
    return clazz == Double.class || clazz == double.class;
  }

  @Override
  public Double convert(Object object) throws Exception {
    return Double.valueOf(String.valueOf(object));
  }
}
