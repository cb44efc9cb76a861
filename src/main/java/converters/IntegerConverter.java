/*
 * Serves Integer and int by parsing the value's text, so 42 and "42" both give 42 while "4.2"
 * throws NumberFormatException.
 */
package converters;

import conversion.TypeConverter2;

public class IntegerConverter extends TypeConverter2<Integer> {

  @Override
  public boolean supports(Class<?> clazz) {
    return clazz == Integer.class || clazz == int.class;
  }

  @Override
  public Integer convert(Object object) throws Exception {
    return Integer.valueOf(String.valueOf(object));
  }
}
