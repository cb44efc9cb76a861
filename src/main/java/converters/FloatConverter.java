/*
 * Serves Float and float by parsing the value's text; null becomes "null", which Float.valueOf
 * rejects with NumberFormatException.
 */
package converters;

import conversion.TypeConverter2;

public class FloatConverter extends TypeConverter2<Float> {

  @Override
  public boolean supports(Class<?> clazz) {
    return clazz == Float.class || clazz == float.class;
  }

  @Override
  public Float convert(Object object) throws Exception {
    return Float.valueOf(String.valueOf(object));
  }
}
